package com.priroria.wb.milian.entity.resp;

import com.priroria.wb.milian.entity.bean.DynamicCommentBean;

import java.util.List;

/**
 * The next replies of a comment.
 */
public class CommentReplysResp {
    List<DynamicCommentBean> lists;

    public List<DynamicCommentBean> getLists() {
        return lists;
    }
}
