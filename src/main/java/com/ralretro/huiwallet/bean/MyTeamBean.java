/*
 * A plain data holder for a team summary: a total member count and a list of per-level entries,
 * each carrying its own counts. Only the nested entry type is Serializable, so a single level can
 * be passed on its own while the outer holder cannot.
 */
package com.ralretro.huiwallet.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The team grouped by member level, with the total member count.
 */
public class MyTeamBean {

    /**
     * Kept apart from the per-level counts; nothing in this class sums the list to produce it.
     */
    private int totalChildAmount;
    private List<ListBean> list;

    public int getTotalChildAmount() {
        return totalChildAmount;
    }

    public void setTotalChildAmount(int totalChildAmount) {
        this.totalChildAmount = totalChildAmount;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One level: direct (child), indirect (grandChild) and total (gross) member counts. Passed
     * between screens as a Serializable extra.
     */
    public static class ListBean implements Serializable {

        /**
         * Pinned so the serialized form keeps one class id; without it Java derives the id from
         * the class shape, and a changed field would make reading an older copy fail.
         */
        private static final long serialVersionUID = 1L;

        private String levelId;
        private String levelName;
        private String levelIcon;
        private int childAmount;
        private int grandChildAmount;
        /**
         * Stored as given, not computed here from childAmount plus grandChildAmount.
         */
        private int grossChildAmount;

        public String getLevelId() {
            return levelId;
        }

        public void setLevelId(String levelId) {
            this.levelId = levelId;
        }

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public String getLevelIcon() {
            return levelIcon;
        }

        public void setLevelIcon(String levelIcon) {
            this.levelIcon = levelIcon;
        }

        public int getChildAmount() {
            return childAmount;
        }

        public void setChildAmount(int childAmount) {
            this.childAmount = childAmount;
        }

        public int getGrandChildAmount() {
            return grandChildAmount;
        }

        public void setGrandChildAmount(int grandChildAmount) {
            this.grandChildAmount = grandChildAmount;
        }

        public int getGrossChildAmount() {
            return grossChildAmount;
        }

        public void setGrossChildAmount(int grossChildAmount) {
            this.grossChildAmount = grossChildAmount;
        }
    }
}
