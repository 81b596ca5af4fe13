/*
 * A bottom-anchored comment dialog that the host fills through setDynamicInfo and the arguments
 * bundle. The bundle chooses whether it opens on the face panel or the keyboard, sets the panel
 * height and names the comment being replied to. The host must be DynamicDetailActivity, since the
 * face view and the voice panel are taken from it by cast. That face view is moved into
 * faceContainer while the dialog lives and detached when its view is destroyed. Face taps and the
 * delete key arrive through onFaceClick and onFaceDeleteClick. Sending posts a type 0 comment and
 * announces the result over EventBus.
 */
package com.priroria.wb.milian.ui.dialog;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.reflect.TypeToken;
import com.priroria.wb.common.entity.resp.base.JsonBean;
import com.priroria.wb.common.network.base.NetCallback;
import com.priroria.wb.common.network.model.DynamicApiModel;
import com.priroria.wb.common.ui.adapter.ImChatFacePagerAdapter;
import com.priroria.wb.common.util.Tools;
import com.priroria.wb.milian.R;
import com.priroria.wb.milian.entity.bean.DynamicCommentBean;
import com.priroria.wb.milian.entity.bean.event.DynamicCommentEvent;
import com.priroria.wb.milian.entity.resp.CommentResp;
import com.priroria.wb.milian.ui.activity.dynamic.DynamicDetailActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Input bar at the bottom of the dynamic detail: writes a comment on the dynamic, or a reply to the
 * comment passed as "videoCommnetBean", with text and faces (the host's face panel is shown under
 * the bar), or hands over to the host's voice recorder.
 */
public class DynamicInputDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * One model per dialog. sendComment passes the fragment itself as its lifecycle owner.
     */
    private final DynamicApiModel dynamicApiModel = new DynamicApiModel();
    private String mDynamicId;
    private String mDynamicUid;
    private DynamicCommentBean mCommentBean;
    /**
     * A layout height in pixels for faceContainer, taken from the arguments. It is 0 when there
     * are no arguments.
     */
    private int mFaceHeight;
    private EditText mInput;
    private FrameLayout mFaceContainer;

    public void setDynamicInfo(String dynamicId, String dynamicUid) {
        mDynamicId = dynamicId;
        mDynamicUid = dynamicUid;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_dynamic_input, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Missing arguments mean: keyboard first, zero face height, and a top-level comment rather
        // than a reply.
        boolean openFace = bundle != null && bundle.getBoolean("videoOpenFace");
        mFaceHeight = bundle == null ? 0 : bundle.getInt("videoFaceHeight");
        mCommentBean = bundle == null ? null : (DynamicCommentBean) bundle.getSerializable("videoCommnetBean");
        mInput = view.findViewById(R.id.dialogInputView);
        mFaceContainer = view.findViewById(R.id.faceContainer);
        // The reply hint needs both the comment and its user info. Without user info a reply is
        // still sent with commentid, just without the hint.
        if (mCommentBean != null && mCommentBean.getUserinfo() != null) {
            mInput.setHint("回复 " + mCommentBean.getUserinfo().getUser_nickname());
        }
        view.findViewById(R.id.dialogFaceView).setOnClickListener(this);
        view.findViewById(R.id.dialogVoiceView).setOnClickListener(this);
        view.findViewById(R.id.dialogSendView).setOnClickListener(this);
        if (openFace) {
            showFace();
        } else {
            mInput.requestFocus();
            // Focus is taken at once, but the keyboard is requested 200 ms later, giving the
            // dialog window time to be shown before the request.
            mInput.postDelayed(() -> KeyboardUtils.showSoftInput(mInput), 200);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when the dialog's window exists. It becomes a full-width bar at the
        // bottom that resizes with the keyboard, so the input stays above the keyboard.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.dialogFaceView) {
            // Toggles between face panel and keyboard. Hiding the panel brings the keyboard back,
            // and showing the panel hides the keyboard inside showFace.
            if (mFaceContainer.getVisibility() == View.VISIBLE) {
                mFaceContainer.setVisibility(View.GONE);
                KeyboardUtils.showSoftInput(mInput);
            } else {
                showFace();
            }
        } else if (id == R.id.dialogVoiceView) {
            ((DynamicDetailActivity) requireActivity()).showVoiceViewHolder(mDynamicId, mDynamicUid, mCommentBean);
            // The activity's voice panel takes over with the same dynamic and reply target, so
            // this dialog closes and any typed text is dropped.
            dismiss();
        } else if (id == R.id.dialogSendView) {
            sendComment();
        }
    }

    private void showFace() {
        hideSoftInput();
        View faceView = ((DynamicDetailActivity) requireActivity()).getFaceView();
        // A View can have only one parent, so the shared panel is first removed from wherever it
        // sits, such as an earlier dialog's container. If it is already in this container, it is
        // left in place.
        if (faceView.getParent() != mFaceContainer) {
            if (faceView.getParent() != null) {
                ((ViewGroup) faceView.getParent()).removeView(faceView);
            }
            mFaceContainer.addView(faceView);
        }
        // The height is applied on every show, so with mFaceHeight 0 the container is visible but
        // has no height.
        mFaceContainer.getLayoutParams().height = mFaceHeight;
        mFaceContainer.setVisibility(View.VISIBLE);
    }

    public void hideSoftInput() {
        // Null-checked because the method is public and can be called before onViewCreated sets
        // mInput.
        if (mInput != null) {
            KeyboardUtils.hideSoftInput(mInput);
        }
    }

    /**
     * Sends the text as a comment on the dynamic, or as a reply to the comment the input was opened
     * for; the detail then shows the new count and reloads its comments.
     */
    public void sendComment() {
        // The text is trimmed, so whitespace-only input counts as empty and is rejected with a
        // toast before any request.
        String content = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort("请输入评论内容");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("uid", Tools.getUid());
        map.put("token", Tools.getToken());
        map.put("dynamicid", mDynamicId);
        // type 0 marks a text comment. The voice panel sends the same request with type 1 and
        // voice fields instead of content.
        map.put("type", 0);
        map.put("content", content);
        // commentid is only added for a reply and is left out for a top-level comment.
        if (mCommentBean != null) {
            map.put("commentid", mCommentBean.getId());
        }
        dynamicApiModel.setComment(map, this, new NetCallback<JsonBean>() {
            @Override
            public void onSuccess(JsonBean model) {
                // The response is parsed as a list, and only the first entry's comments value is
                // forwarded. A null or empty list still closes the dialog, just without an event.
                List<CommentResp> list = model.fromJsonList(new TypeToken<List<CommentResp>>() {
                }.getType());
                ToastUtils.showShort("评论成功");
                if (list != null && !list.isEmpty()) {
                    EventBus.getDefault().post(new DynamicCommentEvent(mDynamicId, list.get(0).getComments()));
                }
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the dialog stays open with the text intact, so the user can send
                // again.
                ToastUtils.showShort(msg);
            }
        });
    }

    public void onFaceClick(String faceText, int faceImageRes) {
        // Inserts at the selection start. Any selected text is kept, not replaced.
        mInput.getText().insert(mInput.getSelectionStart(), faceText);
    }

    /**
     * Deletes the face (or the character) before the cursor.
     */
    public void onFaceDeleteClick() {
        // Works on the text before the cursor. At position 0 there is nothing to delete.
        int end = mInput.getSelectionStart();
        if (end <= 0) {
            return;
        }
        Editable text = mInput.getText();
        String before = text.subSequence(0, end).toString();
        // A face token must end at the cursor with ']' and start at the last '[' before it, and
        // that exact span must be in FACE_TEXTS to be removed whole. Example: in "hi[smile]" with
        // the cursor at 9, positions 2 to 9 go if "[smile]" is listed; otherwise only the ']' is
        // deleted.
        int start = before.lastIndexOf('[');
        if (before.endsWith("]") && start >= 0 && Arrays.asList(ImChatFacePagerAdapter.FACE_TEXTS).contains(before.substring(start))) {
            text.delete(start, end);
        } else {
            text.delete(end - 1, end);
        }
    }

    @Override
    public void onDestroyView() {
        // The face panel belongs to the host and is shown again by the next input dialog.
        mFaceContainer.removeAllViews();
        super.onDestroyView();
    }
}
