// Stands in for the app's server, which can't be had here: answers every action/method pair the app calls
// from state kept in memory; the fixed data comes from ../data.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.*;
import java.util.stream.Collectors;

import static java.nio.charset.StandardCharsets.UTF_8;

final class Api {
  static final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    Fail(int code, String msg) {
      super(msg);
      this.code = code;
    }
  }

  static final class Acct {
    int uid, level = 1, cert, parent;
    long balance;
    String phone, pwd, name = "", idcard = "", portrait, created, alipay = "", wechat = "", regId = "";
    JSONObject saveCard;
    List<String> photos;
  }

  final JSONObject d;
  final String base;
  final Map<Integer, Acct> accts = new LinkedHashMap<>();
  final Map<String, Integer> tokens = new HashMap<>(), sessions = new HashMap<>();
  private final Map<String, String> codes = new HashMap<>(), lastCodes = new HashMap<>();
  private final Map<String, Long> codeTimes = new HashMap<>();
  private final Map<String, JSONObject> pendingCards = new HashMap<>();
  private final Map<String, Server.Part> uploads = new HashMap<>();
  final List<JSONObject> cards = new ArrayList<>(), plans = new ArrayList<>(), orders = new ArrayList<>(), earnings = new ArrayList<>(),
      withdrawals = new ArrayList<>(), notices = new ArrayList<>(), feedbacks = new ArrayList<>();
  private final SecureRandom rnd = new SecureRandom();
  private int seq = 1000;

  Api(String dataFile) {
    try {
      d = JSON.parseObject(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8), Feature.OrderedField);
    } catch (Exception e) {
      throw new IllegalStateException("stubserver: cannot read " + dataFile + " (-Dstubserver.data)", e);
    }
    base = d.getString("base");
    for (JSONObject o : objs(d, "accounts")) {
      Acct a = newAcct(o.getIntValue("uid"), o.getString("phone"), o.getString("pwd"), o.getIntValue("parent"), o.getString("created"));
      a.name = o.getString("name") == null ? "" : o.getString("name");
      a.idcard = o.getString("idcard") == null ? "" : o.getString("idcard");
      a.level = o.getIntValue("level");
      a.cert = o.getIntValue("cert");
      a.balance = Math.max(0, cents(o.getString("balance")));
      if (o.containsKey("saveCard")) a.saveCard = saveCard(a, o.getJSONObject("saveCard").getString("bankno"), o.getJSONObject("saveCard").getString("phone"), null);
      for (JSONObject c : objs(o, "cards"))
        addCard(a, creditCard(a, c.getString("no"), c.getString("phone"), null, c.getString("expireDate"), c.getString("billDate"), c.getString("deadline")));
    }
    for (JSONObject c : objs(d, "commissions"))   // the data file's balances already hold these
      earn(c.getIntValue("uid"), c.getIntValue("child"), c.getIntValue("type"), cents(c.getString("money")), c.getString("desc"), c.getString("time"), false);
    for (JSONObject n : objs(d, "notices")) notice(n.getIntValue("uid"), n.getString("title"), n.getString("text"), n.getString("time"));
  }

  synchronized JSONObject call(String action, String method, JSONObject p, String cookie, String[] setCookie) {
    try {
      Acct a;
      switch (action + "/" + method) {
        case "Sms/send":
          need(mobile(s(p, "phone")), "请输入正确的手机号");
          sendCode(s(p, "phone"));
          return r(200, "验证码已发送", "");
        case "Register/register_phone": return byPhone(s(p, "phone")) == null ? r(200, "该手机号未注册", "") : r(400, "该手机号已注册", "");
        case "Register/register": return register(p, null);
        case "Member/registerForOthers": return register(p, auth(p));
        case "Login/login":
          a = byPhone(s(p, "phone"));
          need(a != null, "该手机号未注册");
          need(a.pwd.equals(s(p, "pwd")), "密码错误");
          String token = hex();
          tokens.put(token, a.uid);
          sessions.put(setCookie[0] = hex(), a.uid);   // the session cookie that Member/edit_phone relies on
          return r(200, "登录成功", Server.encrypt(user(a, token).toJSONString()));
        case "Login/get_info":
          a = auth(p);
          sessions.put(setCookie[0] = hex(), a.uid);
          return r(200, "获取成功", Server.encrypt(user(a, s(p, "token")).toJSONString()));
        case "Login/find_pwd":
          a = byPhone(s(p, "phone"));
          need(a != null, "该手机号未注册");
          checkPwd(s(p, "new_pwd"));
          checkCode(a.phone, s(p, "smsCode"));
          a.pwd = s(p, "new_pwd");
          logout(a);
          return r(200, "密码已重置，请重新登录", "");
        case "Member/edit_pwd":
          a = auth(p);
          need(a.pwd.equals(s(p, "oldPwd")), "原密码错误");
          checkPwd(s(p, "newPwd"));
          need(!a.pwd.equals(s(p, "newPwd")), "新密码不能与原密码相同");
          a.pwd = s(p, "newPwd");
          return r(200, "密码修改成功", "");
        case "Member/edit_phone": {   // it carries no uid/token: the account comes from the session cookie
          a = accts.get(cookie == null ? null : sessions.get(cookie));
          if (a == null) throw new Fail(317, "登录已失效，请重新登录");
          String phone = s(p, "newPhone");
          need(mobile(phone), "请输入正确的手机号");
          need(byPhone(phone) == null, phone.equals(a.phone) ? "新手机号与原手机号相同" : "该手机号已注册");
          checkCode(phone, s(p, "smsCode"));
          a.phone = phone;
          logout(a);
          return r(200, "手机号修改成功，请重新登录", "");
        }
        case "Member/bind_devince":
          need(!s(p, "registrationId").isEmpty(), "缺少设备号");
          auth(p).regId = s(p, "registrationId");
          return r(200, "设备绑定成功", "");
        case "Member/unbind_devince":
          auth(p).regId = "";
          tokens.remove(s(p, "token"));
          return r(200, "已退出登录", "");
        case "Region/get_info":
          return r(200, "获取成功", new JSONObject(new LinkedHashMap<>(d.getJSONObject("publicInfo")))
              .fluentPut("customerser", d.get("customerser")).fluentPut("payPlatforms", d.get("payPlatforms")));
        case "Region/advertisement": {   // the announcements, then the latest notices of all users
          JSONArray out = new JSONArray(new ArrayList<>(d.getJSONArray("announcements")));
          notices.stream().limit(3).forEach(n -> out.add(mask(accts.get(n.getIntValue("uid")).phone) + " " + n.getString("title")));
          return r(200, "获取成功", out);
        }
        case "Login/alert":
          return d.getJSONObject("alert").getIntValue("alert_status") == 1 ? r(200, "获取成功", d.get("alert")) : r(200, "暂无公告", "");
        case "Appversion/index": {
          JSONObject v = d.getJSONObject("version");
          return intOf(s(p, "version_code"), 0) >= v.getIntValue("version_code") ? r(200, "已是最新版本", "") : r(100, "发现新版本", v);
        }
        case "ServerItem/list": return serverItems(auth(p), s(p, "token"));
        case "Passageway/passageway_lists":
          auth(p);
          return r(200, "获取成功", objs(d, "passageways").stream().filter(w -> w.getString("also").equals(s(p, "passageway_also"))).collect(Collectors.toList()));
        case "Region/getBankName": {
          JSONObject b = bin(digits(s(p, "cardNo")));
          return b == null ? r(400, "未能识别该卡所属银行", "") : r(200, "获取成功", b);
        }
        case "Region/getRegion": return region(s(p, "provinceId"), s(p, "cityId"));
        case "Region/getbranch": return branches(p);
        case "MemberCert/validationNew": return validation(p, false);
        case "MemberCert/change_validationNew": return validation(p, true);
        case "MemberCert/get_card_info":
          a = auth(p);
          need(a.saveCard != null, "尚未绑定储蓄卡");
          return r(200, "获取成功", Server.encrypt(a.saveCard.toJSONString()));
        case "MemberCert/cert_photo": {
          a = auth(p);
          List<String> urls = new ArrayList<>();
          for (String k : new String[]{"IdPositiveImgUrl", "IdNegativeImgUrl", "IdPortraitImgUrl"}) {
            need(uploads.containsKey(s(p, k).replaceAll(".*/", "")), "证件照片地址无效：" + k);
            urls.add(s(p, k));
          }
          a.photos = urls;
          return r(200, "证件照片已提交", "");
        }
        case "MemberCertCard/addition_card": {
          JSONObject card = checkCredit(auth(p), p, false);
          pendingCards.put(card.getString("bindId"), card);
          sendCode(card.getString("card_phone"));
          return r(200, "验证码已发送至银行预留手机号", obj("bindId", card.getString("bindId")));
        }
        case "MemberCertCard/addition_card_code": return additionCardCode(p);
        case "MemberCertCard/get_card_list":   // AES text, so that no cards reach the screens as "[]", not as ""
          return r(200, "获取成功", Server.encrypt(JSON.toJSONString(cardsOf(auth(p).uid))));
        case "MemberCertCard/ubind_card": {
          JSONObject card = card(a = auth(p), s(p, "creditCardId"));
          cards.remove(card);
          plans.stream().filter(pl -> pl.getString("cardId").equals(card.getString("card_id"))).forEach(pl -> pl.put("cancelled", true));
          notice(a.uid, "信用卡已解绑", card.getString("card_banktitle"), now());
          return r(200, "信用卡已解绑", "");
        }
        case "RepaymentPlan/creatPlan": return creatPlan(p);
        case "MemberCash/cardcash": return cardcash(p);
        case "Member/get_wallet": return r(200, "获取成功", wallet(auth(p)));
        case "MemberWithDraw/withdraw": return withdraw(p);
        case "Member/bind_account":
          a = auth(p);
          need(!s(p, "thirdPartToken").isEmpty(), "授权失败，请重试");
          if (alipay(s(p, "thirdPartType"))) a.alipay = s(p, "thirdPartToken");
          else a.wechat = s(p, "thirdPartToken");
          return r(200, "绑定成功", "");
        case "Member/unbind_account":
          a = auth(p);
          need(!(alipay(s(p, "thirdPartType")) ? a.alipay : a.wechat).isEmpty(), "尚未绑定该账户");
          if (alipay(s(p, "thirdPartType"))) a.alipay = "";
          else a.wechat = "";
          return r(200, "解绑成功", "");
        case "Member/get_sign":   // the auth string for the payment SDK stand-in
          return r(200, "获取成功", obj("sign", signed("apiname=com.alipay.account.auth&method=alipay.open.auth.sdk.code.get&target_id=" + auth(p).uid)));
        case "Member/get_team": return team(auth(p));
        case "Member/get_team_info": return teamInfo(p);
        case "Member/commission_list": {
          Acct me = auth(p);
          JSONArray out = new JSONArray();
          page(earnings.stream().filter(c -> c.getIntValue("commission_member_id") == me.uid && c.getString("commission_type").equals(s(p, "type")))
              .collect(Collectors.toList()), s(p, "page"))
              .forEach(c -> out.add(new JSONObject(new LinkedHashMap<>(c)).fluentPut("member_mobile", mask(accts.get(c.getIntValue("commission_childen_member")).phone))));
          return r(200, "获取成功", out);   // an empty page arrives as "" and ends the list
        }
        case "Member/get_upgrade_price": return upgradePrice(auth(p));
        case "Member/level": return upgrade(p);
        case "Member/edit_avatar": {
          a = auth(p);
          String url = s(p, "portrait").isEmpty() ? s(p, "avatar") : s(p, "portrait");
          need(url.startsWith("http"), "头像地址无效");
          a.portrait = url;
          return r(200, "头像已更新", obj("portrait", url));
        }
        case "Member/feedback":
          a = auth(p);
          need(!s(p, "text").isEmpty() && s(p, "text").length() <= 500, "请填写500字以内的反馈内容");
          feedbacks.add(obj("uid", a.uid, "text", s(p, "text"), "time", now()));
          return r(200, "感谢您的反馈", "");
        default: return r(404, "没有这个接口：" + action + "/" + method, "");
      }
    } catch (Fail f) {
      return r(f.code, f.getMessage(), "");
    }
  }

  // ---------------------------------------------------------------- accounts
  private void sendCode(String phone) {
    String c = String.format("%06d", rnd.nextInt(1000000));
    codes.put(phone, c);
    lastCodes.put(phone, c);
    codeTimes.put(phone, System.currentTimeMillis());
    System.out.println("[stubserver SMS] to " + phone + ": " + c);
  }

  synchronized String lastCode(String phone) {
    return lastCodes.get(phone);
  }

  /** Checks, and uses up, the last code sent to the phone (callers check their other fields first). */
  private void checkCode(String phone, String code) {
    String c = codes.get(phone);
    if (c != null && System.currentTimeMillis() - codeTimes.get(phone) > rules().getIntValue("smsValidMinutes") * 60000L) c = "expired";
    if (c == null || !c.equals(code)) throw new Fail(422, c == null ? "请先获取验证码" : c.equals("expired") ? "验证码已过期" : "验证码错误");
    codes.remove(phone);
  }

  private JSONObject register(JSONObject p, Acct helper) {
    String phone = s(p, "phone").isEmpty() ? s(p, "newPhone") : s(p, "phone"), pwd = s(p, "pwd");
    need(mobile(phone), "请输入正确的手机号");
    need(byPhone(phone) == null, "该手机号已注册");
    if (pwd.isEmpty() && helper != null) pwd = phone.substring(5);
    checkPwd(pwd);
    Acct parent = helper != null || s(p, "parent_phone").isEmpty() ? helper : byPhone(s(p, "parent_phone"));
    need(parent != null || s(p, "parent_phone").isEmpty(), "推荐人手机号未注册");
    checkCode(phone, s(p, "smsCode"));
    Acct a = newAcct(accts.keySet().stream().max(Integer::compare).orElse(10000) + 1, phone, pwd, parent == null ? 0 : parent.uid, now());
    notice(a.uid, "注册成功", "完成实名认证后即可使用全部功能", now());
    if (parent != null) earn(parent.uid, a.uid, 3, cents(rules().getString("inviteReward")), "邀请奖励", now(), true);
    return r(200, helper == null ? "注册成功" : "帮好友开通成功", "");
  }

  private Acct newAcct(int uid, String phone, String pwd, int parent, String created) {
    Acct a = new Acct();
    a.uid = uid;
    a.phone = phone;
    a.pwd = pwd;
    a.parent = parent;
    a.created = created;
    a.portrait = img("avatar_" + uid);
    accts.put(uid, a);
    return a;
  }

  private void logout(Acct a) {
    tokens.values().removeIf(u -> u == a.uid);
    sessions.values().removeIf(u -> u == a.uid);
  }

  private static void checkPwd(String pwd) {
    need(pwd.matches("\\S{6,20}"), "密码为6-20位字符");
  }

  /** The account of a logged-in token (that of the uid sent, if any); otherwise code 317. */
  Acct auth(JSONObject p) {
    Acct a = byToken(s(p, "uid").isEmpty() ? s(p, "user") : s(p, "uid"), s(p, "token"));
    if (a == null) throw new Fail(317, s(p, "token").isEmpty() ? "请先登录" : "登录已失效，请重新登录");
    return a;
  }

  Acct byToken(String uid, String token) {
    Integer u = token == null ? null : tokens.get(token);
    return u == null || (uid != null && !uid.isEmpty() && !uid.equals("" + u)) ? null : accts.get(u);
  }

  Acct byPhone(String phone) {
    return accts.values().stream().filter(a -> a.phone.equals(phone)).findFirst().orElse(null);
  }

  private JSONObject user(Acct a, String token) {
    Acct parent = accts.get(a.parent);
    long unread = notices.stream().filter(n -> n.getIntValue("uid") == a.uid && !n.getBooleanValue("read")).count();
    JSONObject w = wallet(a);
    w.remove("wallet_invitation");
    return obj("uid", "" + a.uid, "token", token, "phone", a.phone, "name", a.name, "portrait", a.portrait, "membercard", a.idcard,
        "cashcardinfo", cashcardinfo(a), "parent", parent == null ? "" : parent.name.isEmpty() ? parent.phone : parent.name, "parent_phone", parent == null ? "" : parent.phone,
        "memberLevelId", "" + a.level, "memberLevelName", level(a.level).getString("name"), "hasmessage", "" + unread, "authState", "" + a.cert,
        "alipayBindState", a.alipay.isEmpty() ? "0" : "1", "wechatBindState", a.wechat.isEmpty() ? "0" : "1", "alipayPlatformId", a.alipay,
        "wechatpayPlatformId", a.wechat, "subordinateNumber", "" + children(a.uid).size(), "numberOfCreditCard", "" + cardsOf(a.uid).size())
        .fluentPutAll(w);
  }

  // ---------------------------------------------------------------- public data
  private JSONObject serverItems(Acct a, String token) {
    int salt = level(a.level).getIntValue("salt"), group = 0, weight = 0;
    JSONArray out = new JSONArray();
    for (JSONObject s : objs(d, "services")) {
      JSONArray items = new JSONArray();
      group++;
      for (JSONObject it : objs(s, "items"))   // list_status 1 = the user's level is below list_authority
        items.add(obj("list_item_id", it.getIntValue("id"), "list_name", it.getString("name"), "list_icon", img(it.getString("icon")),
            "list_url", base + "/api/userurl/" + it.getString("page") + "?uid=" + a.uid + "&token=" + token, "list_authority", it.getIntValue("authority"),
            "list_weight", ++weight, "list_state", 1, "list_add_time", "2023-01-01 00:00:00", "list_id", group,
            "list_status", salt >= it.getIntValue("authority") ? 0 : 1));
      out.add(obj("serviceName", s.getString("serviceName"), "serviceIcon", img(s.getString("serviceIcon")), "serviceItems", items));
    }
    return r(200, "获取成功", out);
  }

  /** The bank of a card number by its longest known prefix (BankNameBean fields plus icon), or null. */
  JSONObject bin(String no) {
    JSONObject best = null;
    int len = 0;
    for (JSONObject b : objs(d, "banks"))
      for (int type = 1; type <= 2; type++)
        for (Object pre : b.getJSONArray(type == 1 ? "debit" : "credit"))
          if (no.startsWith((String) pre) && ((String) pre).length() > len) {
            len = ((String) pre).length();
            best = obj("ident_code", b.getIntValue("code"), "ident_desc", type == 1 ? "借记卡" : "贷记卡", "ident_type", type,
                "ident_id", b.getIntValue("id"), "ident_name", b.getString("name"), "icon", img(b.getString("icon")));
          }
    return best;
  }

  private JSONObject region(String prov, String city) {
    List<JSONObject> list = objs(d, "regions");
    for (String id : new String[]{prov, city}) {
      if (id.isEmpty()) break;
      JSONObject o = list.stream().filter(x -> x.getString("id").equals(id)).findFirst().orElseThrow(() -> new Fail(400, "地区不存在：" + id));
      list = objs(o, o.containsKey("cities") ? "cities" : "areas");
    }
    JSONArray out = new JSONArray();
    for (JSONObject x : list) out.add(obj("id", x.getIntValue("id"), "name", x.getString("name"), "char_index", x.getString("char_index")));
    // AES text: the screen wraps the reply as {"list":<reply>}, which needs "[]" for no rows
    return r(200, "获取成功", Server.encrypt(out.toJSONString()));
  }

  /** Branch names made of bank, city and the city's branch names, filtered by province, city, bank and keyword. */
  private JSONObject branches(JSONObject p) {
    String want = s(p, "bankName");
    List<JSONObject> banks = objs(d, "banks").stream().filter(b -> b.getString("name").contains(want) || want.contains(b.getString("name")))
        .collect(Collectors.toList());
    if (banks.isEmpty()) banks.add(obj("id", 0, "name", want));
    JSONArray out = new JSONArray();
    for (JSONObject pr : objs(d, "regions"))
      for (JSONObject c : objs(pr, "cities"))
        if (s(p, "provinceId").matches("|" + pr.getString("id")) && s(p, "cityId").matches("|" + c.getString("id")))
          for (JSONObject b : banks)
            for (int i = 0; i < c.getJSONArray("branches").size(); i++) {
              String name = b.getString("name") + c.getString("name").replace("市", "") + c.getJSONArray("branches").getString(i);
              if (name.contains(s(p, "keyword"))) out.add(obj("id", c.getIntValue("id") * 1000 + b.getIntValue("id") * 10 + i, "bank_name", name));
            }
    return r(200, "获取成功", Server.encrypt(out.toJSONString()));
  }

  // ---------------------------------------------------------------- real name
  private JSONObject validation(JSONObject p, boolean change) {
    Acct a = auth(p);
    String name = s(p, "card_name"), id = s(p, "card_idcard").toUpperCase(), no = digits(s(p, "card_bankno")), phone = s(p, "card_phone");
    if (change) need(a.cert == 1 && name.equals(a.name) && id.equals(a.idcard), "持卡人须为实名认证本人");
    else {
      need(a.cert != 1, "您已完成实名认证");
      need(name.matches("[\\u4e00-\\u9fa5·]{2,15}|[A-Za-z ]{2,30}"), "请输入正确的姓名");
      need(idcard(id), "身份证号码不正确");
      need(accts.values().stream().noneMatch(o -> o.cert == 1 && o.idcard.equals(id)), "该身份证已被其他账户认证");
    }
    need(no.length() >= 16 && no.length() <= 19 && luhn(no), "银行卡号不正确");
    need(bin(no) == null || bin(no).getIntValue("ident_type") == 1, "请使用储蓄卡");
    need(mobile(phone), "预留手机号格式不正确");
    a.name = name;
    a.idcard = id;
    a.cert = 1;
    a.saveCard = saveCard(a, no, phone, a.saveCard);
    notice(a.uid, change ? "储蓄卡已更换" : "实名认证成功", "到账储蓄卡：" + cashcardinfo(a), now());
    // change: the screen keeps the decrypted text as cashcardinfo, so it is plain text
    return change ? r(200, "储蓄卡修改成功", Server.encrypt(cashcardinfo(a))) : r(200, "实名认证成功", "");
  }

  private JSONObject saveCard(Acct a, String no, String phone, JSONObject old) {
    JSONObject b = bin(no), c = obj("card_id", old == null ? "" + ++seq : old.getString("card_id"), "card_member_id", "" + a.uid, "card_name", a.name,
        "card_idcard", a.idcard, "card_bankno", no, "card_bankname", b == null ? "其他银行" : b.getString("ident_name"), "card_phone", phone,
        "card_state", "1", "card_add_time", old == null ? now() : old.getString("card_add_time"), "card_update_time", now());
    for (String k : "card_bank_lang card_bank_province card_bank_city card_bank_area card_bank_address card_bank_addressId province_name city_name area_name card_return".split(" "))
      c.put(k, "");
    return c;
  }

  static String cashcardinfo(Acct a) {
    String no = a.saveCard == null ? "" : a.saveCard.getString("card_bankno");
    return no.isEmpty() ? "" : a.saveCard.getString("card_bankname") + "(尾号" + no.substring(no.length() - 4) + ")";
  }

  // ---------------------------------------------------------------- credit cards, plans, collecting money
  private JSONObject creditCard(Acct a, String no, String phone, String bankName, String expire, String bill, String deadline) {
    JSONObject b = bin(no);
    String bank = b != null ? b.getString("ident_name") : bankName == null || bankName.isEmpty() ? "信用卡" : bankName;
    return obj("card_member_id", a.uid, "card_bankname", bank, "card_banktitle", bank + "(" + no.substring(no.length() - 4) + ")",
        "card_bankicon", b != null ? b.getString("icon") : img("bank_default"), "card_bankno", no, "card_phone", phone, "card_name", a.name,
        "card_idcard", a.idcard, "card_expireDate", expire, "card_billDate", String.format("%02d", intOf(bill, 0)),
        "card_deadline", String.format("%02d", intOf(deadline, 0)), "card_Ident", b == null ? "" : b.getString("ident_code"), "card_return", "",
        "card_state", 1, "card_isRemind", 0, "bindStatus", "1", "bindId", "BD" + ++seq, "card_add_time", now(), "card_update_time", now());
  }

  /** Checks a credit card form; the expiry is MMYY from addition_card, YYMM from AddCreditCardNextActivity. */
  private JSONObject checkCredit(Acct a, JSONObject p, boolean yymm) {
    String no = digits(s(p, "creditCardNo")), exp = s(p, "expireDate") + "0000";
    need(a.cert == 1, "请先完成实名认证");
    need(no.length() >= 13 && no.length() <= 19 && luhn(no), "信用卡号不正确");
    need(bin(no) == null || bin(no).getIntValue("ident_type") == 2, "请使用信用卡");
    need(cardsOf(a.uid).stream().noneMatch(c -> c.getString("card_bankno").equals(no)), "该信用卡已添加");
    need(mobile(s(p, "phone")) && s(p, "cvv").matches("\\d{3}"), "预留手机号或安全码不正确");
    int mm = intOf(exp.substring(yymm ? 2 : 0, yymm ? 4 : 2), 0), yy = intOf(exp.substring(yymm ? 0 : 2, yymm ? 2 : 4), 0);
    need(s(p, "expireDate").matches("\\d{4}") && mm >= 1 && mm <= 12 && LocalDate.of(2000 + yy, mm, 1).plusMonths(1).isAfter(LocalDate.now()), "信用卡有效期不正确");
    need(day(s(p, "billDate")) && day(s(p, "deadline")), "账单日或还款日不正确");
    return creditCard(a, no, s(p, "phone"), s(p, "bank_name"), s(p, "expireDate"), s(p, "billDate"), s(p, "deadline"));
  }

  /** Either {bindId, smsCode} after addition_card, or the whole card with smsCode (AddCreditCardNextActivity). */
  private JSONObject additionCardCode(JSONObject p) {
    Acct a = auth(p);
    JSONObject card = pendingCards.get(s(p, "bindId"));
    if (!s(p, "bindId").isEmpty()) {
      need(card != null && card.getIntValue("card_member_id") == a.uid, "请先获取验证码");
      String no = card.getString("card_bankno");
      need(cardsOf(a.uid).stream().noneMatch(c -> c.getString("card_bankno").equals(no)), "该信用卡已添加");
    } else {
      card = checkCredit(a, p, true);
      need(!"1".equals(s(p, "isRemind")) || day(s(p, "remindDate")), "提醒日不正确");
      card.fluentPut("card_isRemind", "1".equals(s(p, "isRemind")) ? 1 : 0).put("remindDate", s(p, "remindDate"));
    }
    checkCode(card.getString("card_phone"), s(p, "smsCode"));
    pendingCards.remove(s(p, "bindId"));
    addCard(a, card);
    notice(a.uid, "信用卡添加成功", card.getString("card_banktitle"), now());
    return r(200, "信用卡添加成功", "");
  }

  private void addCard(Acct a, JSONObject card) {
    cards.add(card.fluentPut("card_id", ++seq).fluentPut("mchno", "M" + a.uid + seq));
  }

  /** The user's cards, order_no and isInRepaySchedule taken from the plans. */
  List<JSONObject> cardsOf(int uid) {
    List<JSONObject> out = new ArrayList<>();
    for (JSONObject c : cards)
      if (c.getIntValue("card_member_id") == uid) {
        JSONObject last = null;
        for (JSONObject pl : plans) if (pl.getString("cardId").equals(c.getString("card_id")) && !pl.getBooleanValue("cancelled")) last = pl;
        out.add(c.fluentPut("order_no", last == null ? 0 : last.getIntValue("id")).fluentPut("isInRepaySchedule", last != null && active(last) ? 1 : 0));
      }
    return out;
  }

  private JSONObject card(Acct a, String id) {
    return cardsOf(a.uid).stream().filter(c -> c.getString("card_id").equals(id)).findFirst().orElseThrow(() -> new Fail(400, "未找到该信用卡"));
  }

  private JSONObject passageway(String id, String also) {
    return objs(d, "passageways").stream().filter(w -> w.getString("passageway_id").equals(id) && w.getString("also").equals(also))
        .findFirst().orElseThrow(() -> new Fail(400, "请选择通道"));
  }

  /** Fee in cents: item_rate ("0.55%") of the amount, rounded up, plus "cashout" yuan a transaction. */
  static long fee(JSONObject way, long amount) {
    return new BigDecimal(way.getString("item_rate").replace("%", "")).movePointLeft(2).multiply(BigDecimal.valueOf(amount))
        .setScale(0, RoundingMode.CEILING).longValue() + cents(way.getString("cashout"));
  }

  static boolean active(JSONObject plan) {
    return !plan.getBooleanValue("cancelled") && !LocalDate.parse(plan.getString("endDate")).isBefore(LocalDate.now());
  }

  private JSONObject creatPlan(JSONObject p) {
    Acct a = auth(p);
    JSONObject way = passageway(s(p, "passageway"), "2"), card = card(a, s(p, "cardId"));
    need(card.getIntValue("isInRepaySchedule") == 0, "该卡已有进行中的还款计划");
    long money = cents(s(p, "billMoney"));
    LocalDate start = date(s(p, "startDate")), end = date(s(p, "endDate"));
    need(money > 0 && money <= 100000000L, "请输入正确的还款金额");
    need(start != null && end != null && !start.isBefore(LocalDate.now()) && !end.isBefore(start), "开始日期不能早于今天，结束日期不能早于开始日期");
    int days = (int) ChronoUnit.DAYS.between(start, end) + 1, n = intOf(s(p, "payCount"), 0);
    need(n >= 1 && n <= days * 3 && money / n >= 100, "还款次数应为1到" + days * 3 + "次，每笔不少于1元");
    JSONArray items = new JSONArray();
    long total = 0;
    for (int i = 0; i < n; i++) {   // n repayments spread over the days, each after a purchase of it plus the fee
      long part = money / n + (i < money % n ? 1 : 0), f = fee(way, part);
      total += f;
      items.add(obj("date", start.plusDays((long) i * days / n).toString(), "consume", money(part + f), "repay", money(part), "fee", money(f)));
    }
    int id = ++seq;
    plans.add(obj("id", id, "uid", a.uid, "cardId", card.getString("card_id"), "card", card.getString("card_banktitle"), "passageway",
        way.getString("passageway_name"), "billMoney", money(money), "payCount", n, "fee", money(total), "startDate", start.toString(),
        "endDate", end.toString(), "items", items));
    notice(a.uid, "还款计划已生成", card.getString("card_banktitle") + " 还款 " + money(money) + " 元，共 " + n + " 笔", now());
    return r(200, "还款计划已生成", obj("repaymentScheduleId", "" + id, "repaymentScheduleUrl", base + "/api/userurl/repayment_plan_create_detail?order_no=" + id));
  }

  private JSONObject cardcash(JSONObject p) {
    Acct a = auth(p);
    need(a.saveCard != null, "请先完成实名认证");
    JSONObject way = passageway(s(p, "passwayid"), "1"), card = card(a, s(p, "cardid"));
    long money = cents(s(p, "money")), fee = fee(way, money);
    need(money >= cents(way.getString("cashout_min")) && money <= cents(way.getString("cashout_max")) && money > fee,
        "单笔金额需在" + way.getString("cashout_min") + "到" + way.getString("cashout_max") + "元之间");
    String no = "C" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + ++seq;
    orders.add(obj("order_no", no, "uid", a.uid, "card", card.getString("card_banktitle"), "passageway", way.getString("passageway_name"),
        "money", money(money), "fee", money(fee), "arrive", money(money - fee), "saveCard", cashcardinfo(a), "paid", false, "created", now()));
    if ("html".equals(way.getString("pay_form")))   // this channel answers with the pay page's html itself
      return r(200, "订单已创建", obj("type", 2, "url", Pages.render(this, "cardcash_pay", obj("order_no", no, "uid", "" + a.uid, "token", s(p, "token")))));
    return r(200, "订单已创建", obj("type", 1, "url", base + "/api/userurl/cardcash_pay?order_no=" + no + "&uid=" + a.uid + "&token=" + s(p, "token")));
  }

  /** The pay page's button: the order is paid, and the inviter gets a share of it (分润). Returns what happened. */
  synchronized String payOrder(Acct a, JSONObject o) {
    if (o.getBooleanValue("paid")) return "该订单已支付";
    o.fluentPut("paid", true).put("paidTime", now());
    notice(a.uid, "收款成功", o.getString("order_no") + "：" + o.getString("arrive") + " 元到账 " + o.getString("saveCard"), now());
    earn(a.parent, a.uid, 1, share(cents(o.getString("money")), "fenrunRate"), "刷卡分润", now(), true);
    return "支付成功";
  }

  // ---------------------------------------------------------------- wallet and team
  /** An earning: type 1 分润, 2 分佣, 3 邀请奖励; when live it raises the balance and tells the user. */
  private void earn(int uid, int child, int type, long money, String desc, String time, boolean live) {
    if (!accts.containsKey(uid) || money <= 0) return;
    earnings.add(obj("commission_id", ++seq, "commission_member_id", uid, "commission_childen_member", child, "commission_type", type,
        "commission_money", money(money), "commission_desc", desc, "commission_creat_time", time));
    earnings.sort((x, y) -> y.getString("commission_creat_time").compareTo(x.getString("commission_creat_time")));
    if (!live) return;
    accts.get(uid).balance += money;
    notice(uid, desc, money(money) + " 元已到账", time);
  }

  private long share(long money, String rule) {
    return BigDecimal.valueOf(money).multiply(rules().getBigDecimal(rule)).setScale(0, RoundingMode.DOWN).longValue();
  }

  JSONObject wallet(Acct a) {
    long[] sum = new long[4];
    for (JSONObject c : earnings)
      if (c.getIntValue("commission_member_id") == a.uid) sum[c.getIntValue("commission_type")] += cents(c.getString("commission_money"));
    return obj("wallet_amount", money(a.balance), "wallet_fenrun", money(sum[1]), "wallet_commission", money(sum[2]),
        "wallet_invitation", money(sum[3]), "wallet_total_revenue", money(sum[1] + sum[2] + sum[3]));
  }

  private static boolean alipay(String type) {
    need(type.equals("Alipay") || type.equals("Weipay"), "不支持的账户类型");
    return type.equals("Alipay");
  }

  private JSONObject withdraw(JSONObject p) {
    Acct a = auth(p);
    String type = s(p, "thirdPartType"), account = alipay(type) ? a.alipay : a.wechat;
    JSONObject plat = objs(d, "payPlatforms").stream().filter(x -> x.getString("type").equals(type)).findFirst().get(), pub = d.getJSONObject("publicInfo");
    need(plat.getString("payplatform_id").equals(s(p, "payPlatformId")), "提现方式不正确");
    need(!account.isEmpty(), "请先绑定" + plat.getString("payplatform_name"));
    long money = cents(s(p, "money"));
    need(money >= cents(pub.getString("min_money")) && money <= cents(pub.getString("max_withdrawals")),
        "单笔提现金额需在" + pub.getString("min_money") + "到" + pub.getString("max_withdrawals") + "元之间");
    need(money <= a.balance, "余额不足");
    a.balance -= money;
    withdrawals.add(0, obj("uid", a.uid, "money", money(money), "platform", plat.getString("payplatform_name"), "time", now()));
    notice(a.uid, "提现申请已提交", money(money) + " 元至" + plat.getString("payplatform_name") + "，余额 " + money(a.balance) + " 元", now());
    // the screen strips the quotes of a JSON string: the new balance, as AES text
    return r(200, "提现申请已提交", Server.encrypt(JSON.toJSONString(money(a.balance))));
  }

  List<Acct> children(int uid) {
    return accts.values().stream().filter(x -> x.parent == uid).collect(Collectors.toList());
  }

  /** The team: direct members, then theirs. */
  private List<Acct> teamOf(Acct a) {
    List<Acct> all = children(a.uid);
    for (Acct k : children(a.uid)) all.addAll(children(k.uid));
    return all;
  }

  private JSONObject team(Acct a) {
    JSONArray list = new JSONArray();
    List<Acct> kids = children(a.uid), all = teamOf(a);
    for (JSONObject lv : objs(d, "levels")) {
      int id = lv.getIntValue("id"), c = (int) kids.stream().filter(x -> x.level == id).count(), t = (int) all.stream().filter(x -> x.level == id).count();
      list.add(obj("levelId", id, "levelName", lv.getString("name"), "levelIcon", img(lv.getString("icon")), "childAmount", c, "grandChildAmount", t - c,
          "grossChildAmount", t));
    }
    return r(200, "获取成功", obj("list", list, "totalChildAmount", all.size()));
  }

  private JSONObject teamInfo(JSONObject p) {
    Acct a = auth(p);
    String group = s(p, "group_id"), cert = s(p, "member_cert");
    List<Acct> kids = children(a.uid), hit = teamOf(a).stream().filter(x -> (group.isEmpty() || group.equals("" + x.level))
        && (cert.isEmpty() || cert.equals("all") || cert.equals("" + x.cert))).sorted((x, y) -> y.created.compareTo(x.created)).collect(Collectors.toList());
    JSONArray list = new JSONArray();
    for (Acct x : page(hit, s(p, "page")))   // the screen offers to call numbers shown whole: the direct members'
      list.add(obj("member_mobile", kids.contains(x) ? x.phone : mask(x.phone), "member_creat_time", x.created,
          "member_cert", d.getJSONObject("certStates").getString("" + x.cert), "member_image", x.portrait));
    return r(200, "获取成功", obj("list", list, "totalChildAmount", hit.size()));
  }

  private JSONObject upgradePrice(Acct a) {
    JSONObject cur = level(a.level);
    JSONArray group = new JSONArray();
    for (JSONObject lv : objs(d, "levels"))
      group.add(obj("name", lv.getString("name"), "group_salt", lv.getIntValue("salt"), "id", lv.getIntValue("id"), "icon", img(lv.getString("icon")),
          "group_level_money", lv.getString("money"), "price_desc", lv.getString("price_desc"), "group_url", base + "/api/userurl/explain?level="
          + lv.getIntValue("id"), "up_price", money(Math.max(0, cents(lv.getString("money")) - cents(cur.getString("money")))),
          "rate", lv.getString("rate"), "des", lv.getString("des")));
    return r(200, "获取成功", obj("current_salt", cur.getIntValue("salt"), "group", group));
  }

  /**
   * Answers the order string for the payment SDK. The level changes only once a payment is notified, and no payment
   * notice can reach this machine (the payment stand-in answers not paid), so the level stays.
   */
  private JSONObject upgrade(JSONObject p) {
    Acct a = auth(p);
    JSONObject cur = level(a.level), target = objs(d, "levels").stream().filter(l -> l.getString("id").equals(s(p, "targetLevelId"))).findFirst().orElse(null);
    need(target != null && target.getIntValue("salt") > cur.getIntValue("salt"), "只能升级到更高的会员等级");
    long price = cents(target.getString("money")) - cents(cur.getString("money"));
    return r(200, "订单已生成", obj("signedStr", signed("method=alipay.trade.app.pay&biz_content="
        + obj("out_trade_no", "U" + ++seq, "total_amount", money(price), "subject", "升级为" + target.getString("name")))));
  }

  // ---------------------------------------------------------------- uploads
  synchronized JSONObject upload(String token, String user, Server.Part file) {
    try {
      Acct a = auth(obj("token", token, "user", user));
      need(file != null && file.bytes.length > 0 && file.bytes.length <= 10 << 20, "请选择10MB以内的图片");
      String ext = file.name.toLowerCase().matches(".*\\.(jpe?g|png|gif|webp)") ? file.name.toLowerCase().replaceAll(".*\\.", ".") : ".jpg";
      String key = "u" + a.uid + "_" + ++seq + ext;
      uploads.put(key, new Server.Part(file.name, file.type.startsWith("image/") ? file.type : ext.equals(".png") ? "image/png" : "image/jpeg", file.bytes));
      return r(200, "上传成功", obj("link", base + "/upload/" + key));
    } catch (Fail f) {
      return r(f.code, f.getMessage(), "");
    }
  }

  synchronized Server.Part uploaded(String key) {
    return uploads.get(key);
  }

  // ---------------------------------------------------------------- helpers
  void notice(int uid, String title, String text, String time) {
    notices.add(0, obj("uid", uid, "title", title, "text", text, "time", time, "read", false));
  }

  JSONObject level(int id) {
    return objs(d, "levels").stream().filter(l -> l.getIntValue("id") == id).findFirst().orElse(objs(d, "levels").get(0));
  }

  JSONObject rules() {
    return d.getJSONObject("rules");
  }

  String img(String name) {
    return base + "/img/" + name + ".png";
  }

  <T> List<T> page(List<T> all, String page) {
    int size = rules().getIntValue("pageSize"), from = (Math.max(1, intOf(page, 1)) - 1) * size;
    return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + size));
  }

  static JSONObject r(int code, String msg, Object data) {
    return obj("code", code, "msg", msg, "data", data);
  }

  static void need(boolean ok, String msg) {
    if (!ok) throw new Fail(400, msg);
  }

  static JSONObject obj(Object... kv) {
    JSONObject o = new JSONObject(true);
    for (int i = 0; i < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
    return o;
  }

  static List<JSONObject> objs(JSONObject o, String key) {
    return o.getJSONArray(key) == null ? new ArrayList<>() : o.getJSONArray(key).toJavaList(JSONObject.class);
  }

  static String s(JSONObject p, String k) {
    return p.get(k) == null ? "" : String.valueOf(p.get(k)).trim();
  }

  static int intOf(String s, int dflt) {
    return s.matches("\\d{1,9}") ? Integer.parseInt(s) : dflt;
  }

  static boolean day(String s) {
    return intOf(s, 0) >= 1 && intOf(s, 0) <= 31;
  }

  static String digits(String s) {
    return s.replaceAll("\\s", "").matches("\\d+") ? s.replaceAll("\\s", "") : "";
  }

  /** Money text ("12", "12.5", "12.50") in cents; -1 if it is not money. */
  static long cents(String s) {
    return s != null && s.matches("\\d{1,9}(\\.\\d{1,2})?") ? new BigDecimal(s).movePointRight(2).longValueExact() : -1;
  }

  static String money(long cents) {
    return BigDecimal.valueOf(cents, 2).toPlainString();
  }

  static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
  }

  static String mask(String phone) {
    return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
  }

  static boolean mobile(String s) {
    return s.matches("1[3-9]\\d{9}");
  }

  static boolean luhn(String no) {
    int sum = 0;
    for (int i = 0; i < no.length(); i++) {
      int n = (no.charAt(no.length() - 1 - i) - '0') * (i % 2 + 1);
      sum += n > 9 ? n - 9 : n;
    }
    return sum % 10 == 0;
  }

  static boolean idcard(String id) {   // 18 characters, a real birth date, the check character
    if (!id.matches("\\d{17}[\\dX]") || date(id.substring(6, 14)) == null) return false;
    int sum = 0;
    for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * ((1 << (17 - i)) % 11);
    return "10X98765432".charAt(sum % 11) == id.charAt(17);
  }

  static LocalDate date(String s) {
    for (String f : new String[]{"uuuu-M-d", "uuuu/M/d", "uuuu.M.d", "uuuu年M月d日", "uuuuMMdd"})
      try {
        return LocalDate.parse(s, DateTimeFormatter.ofPattern(f).withResolverStyle(ResolverStyle.STRICT));
      } catch (Exception ignored) {
        // the next pattern
      }
    return null;
  }

  private String hex() {
    return new BigInteger(128, rnd).toString(16);
  }

  /** A query string with a made-up signature (the SDK stand-in does not check it). */
  static String signed(String q) {
    return "app_id=2021000000000001&" + q + "&sign_type=RSA2&sign=" + Integer.toHexString(q.hashCode());
  }
}
