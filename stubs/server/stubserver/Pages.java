// Stands in for the app's server, which can't be had here: the plain web pages at /api/userurl/<page> that the
// app's web screens open. Each is titled with its page name and shows what it was asked for.
package stubserver;

import com.alibaba.fastjson.JSONObject;

import java.util.*;
import java.util.stream.Collectors;

final class Pages {
  /** Pages showing fixed data: the data.json key, rows filtered by the "id" parameter when one is sent. */
  private static final Map<String, String> FIXED = new HashMap<>();

  static {
    for (String s : "web_contact_us=customerser my_rates=levels explain=levels about_us=version download=version alert=alert card_description=passageways".split(" "))
      FIXED.put(s.split("=")[0], s.split("=")[1]);
  }

  private Pages() {
  }

  static String render(Api api, String page, Map<String, Object> q) {
    synchronized (api) {
      String token = Server.str(q.get("token")), no = String.valueOf(q.getOrDefault("order_no", "")), id = String.valueOf(q.get("id"));
      Api.Acct a = api.byToken(Server.str(q.get("uid")), token);
      StringBuilder b = new StringBuilder();
      if (a != null) b.append("<p>用户：").append(Api.mask(a.phone)).append("，余额 ").append(Api.money(a.balance)).append(" 元</p>");
      switch (page) {
        case "notify":
        case "notify_list":   // the user's notices; showing them marks them read
          if (login(a, b)) table(b, mine(api.notices, "uid", a)).forEach(n -> n.put("read", true));
          break;
        case "repayment_history":
          if (login(a, b)) table(b, mine(api.plans, "uid", a));
          break;
        case "deal_list":
          if (login(a, b)) table(b, mine(api.orders, "uid", a));
          break;
        case "particulars":
          if (!login(a, b)) break;
          table(b, mine(api.earnings, "commission_member_id", a));
          table(b, mine(api.withdrawals, "uid", a));
          break;
        case "repayment_plan_detail":
        case "repayment_plan_create_detail":   // a plan, and its purchases and repayments day by day
          if (login(a, b)) for (JSONObject p : mine(api.plans, "uid", a))
            if (p.getString("id").equals(no)) {
              b.append("<p>").append(Api.active(p) ? "执行中" : p.getBooleanValue("cancelled") ? "已取消" : "已完成").append("</p>");
              table(b, Collections.singletonList(p));
              table(b, Api.objs(p, "items"));
            }
          break;
        case "exclusive_code":
        case "share_link":
        case "share_link_list":
          if (login(a, b)) b.append("<p>邀请码：").append(a.phone).append("，已邀请 ").append(api.children(a.uid).size()).append(" 人</p><p>")
              .append(api.base).append("/api/userurl/web_register?parent_phone=").append(a.phone).append("</p>");
          break;
        case "cardcash_pay":
        case "cardcash_confirm":   // the pay page that MemberCash/cardcash answers; its button confirms the payment
          if (login(a, b)) for (JSONObject o : mine(api.orders, "uid", a))
            if (o.getString("order_no").equals(no)) {
              if (page.equals("cardcash_confirm")) b.append("<p>").append(api.payOrder(a, o)).append("</p>");
              table(b, Collections.singletonList(o));
              if (!o.getBooleanValue("paid")) b.append("<form method=\"post\" action=\"").append(api.base).append("/api/userurl/cardcash_confirm\"><input type=\"hidden\" name=\"order_no\" value=\"").append(esc(no))
                  .append("\"><input type=\"hidden\" name=\"uid\" value=\"").append(a.uid).append("\"><input type=\"hidden\" name=\"token\" value=\"")
                  .append(esc(token)).append("\"><button type=\"submit\">确认支付</button></form>");
            }
          break;
        default:
          if (FIXED.containsKey(page)) {
            Object v = api.d.get(FIXED.get(page));
            List<JSONObject> rows = v instanceof JSONObject ? Collections.singletonList((JSONObject) v) : Api.objs(api.d, FIXED.get(page));
            table(b, rows.stream().filter(r -> !q.containsKey("id") || id.equals(r.getString("id")) || id.equals(r.getString("passageway_id")))
                .collect(Collectors.toList()));
          }
      }
      b.append("<h3>请求参数</h3>");   // what the page was asked for
      q.forEach((k, v) -> b.append("<p>").append(esc(k)).append(" = ").append(esc(k.equals("token") ? "***" : String.valueOf(v))).append("</p>"));
      return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
          + esc(page) + "</title></head><body><h1>" + esc(page) + "</h1>" + b + "</body></html>";
    }
  }

  private static boolean login(Api.Acct a, StringBuilder b) {
    if (a == null) b.append("<p>登录已失效，请重新登录</p>");
    return a != null;
  }

  private static List<JSONObject> mine(List<JSONObject> rows, String key, Api.Acct a) {
    return rows.stream().filter(r -> r.getIntValue(key) == a.uid).collect(Collectors.toList());
  }

  /** A table of the rows, a column for each key of the first row (nested lists left out); returns the rows. */
  private static List<JSONObject> table(StringBuilder b, List<JSONObject> rows) {
    b.append("<p>共 ").append(rows.size()).append(" 条</p>");
    if (rows.isEmpty()) return rows;
    List<String> keys = rows.get(0).keySet().stream().filter(k -> !(rows.get(0).get(k) instanceof List)).collect(Collectors.toList());
    b.append("<table border=\"1\"><tr>");
    keys.forEach(k -> b.append("<th>").append(esc(k)).append("</th>"));
    for (JSONObject r : rows) {
      b.append("</tr><tr>");
      keys.forEach(k -> b.append("<td>").append(esc(r.getString(k))).append("</td>"));
    }
    b.append("</tr></table>");
    return rows;
  }

  static String esc(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
}
