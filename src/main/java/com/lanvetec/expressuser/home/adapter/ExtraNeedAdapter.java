package com.lanvetec.expressuser.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanvetec.expressuser.R;
import com.lanvetec.expressuser.home.entity.OrderExtraNeedEntity;

import java.util.List;

/**
 * Extra-need checklist. Ids from the comma list given at construction start out checked.
 */
public class ExtraNeedAdapter extends BaseQuickAdapter<OrderExtraNeedEntity, BaseViewHolder> {

    private boolean mIsOffDoor = true;
    private String[] mMessageList;
    private int mCount = 0;

    public ExtraNeedAdapter(@Nullable List<OrderExtraNeedEntity> data, String messageList) {
        super(R.layout.home_extra_need_item, data);
        // messageList must not be null. An empty string gives one empty id, which matches nothing
        // unless an item id is also empty.
        mMessageList = messageList.split(",");
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderExtraNeedEntity item) {
        // Preselection runs only during the first binds. Once mCount reaches the item count it
        // stops, so later binds keep the user's choices.
        if (mIsOffDoor) {
            ++mCount;
            setRecall(helper, item);
        } else {
            helper.setText(R.id.tv_item, item.getTitle() + "(" + item.getDesc() + ")")
                    .setChecked(R.id.cb_item, item.isIdCheck());
        }
    }

    private void setRecall(BaseViewHolder helper, OrderExtraNeedEntity item) {
        if (mMessageList != null && mMessageList.length > 0) {
            for (int i = 0; i < mMessageList.length; i++) {
                if (mMessageList[i].equals(item.getId())) {
                    item.setIdCheck(true);
                }
            }

            // For example, with 3 items the pass ends on the 3rd bind.
            if (mCount >= getItemCount()) {
                mIsOffDoor = false;
            }
        }

        helper.setText(R.id.tv_item, item.getTitle() + "(" + item.getDesc() + ")")
                .setChecked(R.id.cb_item, item.isIdCheck());
    }
}
