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

    private boolean mIsPreselecting = true;
    private String[] mCheckedIds;
    private int mCount = 0;

    public ExtraNeedAdapter(@Nullable List<OrderExtraNeedEntity> data, String checkedIds) {
        super(R.layout.home_extra_need_item, data);
        // checkedIds must not be null. An empty string gives one empty id, which matches nothing
        // unless an item id is also empty.
        mCheckedIds = checkedIds.split(",");
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderExtraNeedEntity item) {
        // Preselection runs only during the first binds. Once mCount reaches the item count it
        // stops, so later binds keep the user's choices.
        if (mIsPreselecting) {
            ++mCount;
            setRecall(helper, item);
        } else {
            helper.setText(R.id.tv_item, item.getTitle() + "(" + item.getDesc() + ")")
                    .setChecked(R.id.cb_item, item.isIdCheck());
        }
    }

    private void setRecall(BaseViewHolder helper, OrderExtraNeedEntity item) {
        if (mCheckedIds != null && mCheckedIds.length > 0) {
            for (int i = 0; i < mCheckedIds.length; i++) {
                if (mCheckedIds[i].equals(item.getId())) {
                    item.setIdCheck(true);
                }
            }

            // For example, with 3 items the pass ends on the 3rd bind.
            if (mCount >= getItemCount()) {
                mIsPreselecting = false;
            }
        }

        helper.setText(R.id.tv_item, item.getTitle() + "(" + item.getDesc() + ")")
                .setChecked(R.id.cb_item, item.isIdCheck());
    }
}
