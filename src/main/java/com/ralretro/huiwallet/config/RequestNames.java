/*
 * Request names for the activity and comment server interfaces, grouped by resource, with one
 * constant per operation: list, join, quit, delete and create.
 */
package com.ralretro.huiwallet.config;

/**
 * 服务端URL uri
 */
public class RequestNames {


    //活动系列接口
    public static final String ACTIVITIES_ENTRANTS = "activities_entrants";//我参与的活动
    public static final String ACTIVITIES = "activities";//我发布的活动
    public static final String ACTIVITIES_J= "activities_join";//参与活动接口
    public static final String ACTIVITIES_Q = "activities_quit";//退出活动接口
    public static final String ACTIVITIES_D = "activities_delete";//删除活动

    //评论系列接口
    public static final String COMMENTS = "comments";//评论列表接口

    public static final String COMMENTS_D = "comments_d";//删除评论

    public static final String COMMENTS_A = "comments_a";//新建评论


}
