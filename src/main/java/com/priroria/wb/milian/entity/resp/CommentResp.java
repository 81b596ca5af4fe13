package com.priroria.wb.milian.entity.resp;

import com.priroria.wb.milian.entity.bean.DynamicCommentBean;

import java.util.List;

/**
 * One page of a dynamic's comments and the dynamic's comment count (as text).
 */
public class CommentResp {
    String comments;
    List<DynamicCommentBean> commentlist;

    public String getComments() {
        return comments;
    }

    public List<DynamicCommentBean> getCommentlist() {
        return commentlist;
    }
}
