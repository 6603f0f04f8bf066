/*
 * Orders AreaData.ListBean entries by their char_index string. Equal keys tie, "@" sorts before
 * every other key and "#" after every other key. All other keys fall back to String.compareTo, so
 * index letters run alphabetically.
 */
package com.ralretro.huiwallet.api;

import com.ralretro.huiwallet.bean.AreaData;

import java.util.Comparator;

public class PinyinComparator implements Comparator<AreaData.ListBean> {

    @Override
    public int compare(AreaData.ListBean o1, AreaData.ListBean o2) {
        if (o1.getChar_index().equals(o2.getChar_index())) {
            return 0;
        } else if (o1.getChar_index().equals("@")
                || o2.getChar_index().equals("#")) {
            return -1;
        } else if (o1.getChar_index().equals("#")
                || o2.getChar_index().equals("@")) {
            return 1;
        } else {
            return o1.getChar_index().compareTo(o2.getChar_index());
        }

    }


}
