package flc.ast.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import cszy.skxhs.sljdccs.R;

import flc.ast.bean.PhoneAlbumBean;

/**
 * A row a day: its date, a selector shown in select mode (mode 2; lit when every item of the
 * day is selected), and a grid of its items whose clicks go to this adapter's item listener.
 */
public class PhoneAlbumAdapter extends BaseQuickAdapter<PhoneAlbumBean, BaseViewHolder> {
    public int mode = 1;

    public PhoneAlbumAdapter() {
        super(R.layout.item_phone_album);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, PhoneAlbumBean item) {
        holder.setText(R.id.tvPhoneAlbumDay, item.getDay());
        View selector = holder.getView(R.id.ivPhoneAlbumSelector);
        selector.setVisibility(mode == 2 ? View.VISIBLE : View.GONE);
        boolean allSelected = !item.getClassBeanList().isEmpty();
        for (PhoneAlbumBean.ClassBean bean : item.getClassBeanList()) allSelected &= bean.isSelected();
        selector.setSelected(allSelected);
        AlbumChildAdapter childAdapter = new AlbumChildAdapter();
        childAdapter.mode = mode;
        childAdapter.selectAllView = selector;
        childAdapter.setOnItemClickListener(getOnItemClickListener());
        childAdapter.setList(item.getClassBeanList());
        RecyclerView recyclerView = holder.getView(R.id.rvPhoneAlbumChild);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        recyclerView.setAdapter(childAdapter);
    }
}
