package cancer.net.stickylistheaders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

public interface StickyListHeadersAdapter extends ListAdapter {

    /**
     * 根据Pinned列表的position返回响应的Header View;
     * 如果有多个section时会被调用，position代表每个分组中的第一个
     * 根据StickyListHeadersListView每个位置返回对应的View。如果需要复用
     * 老的View，ListView中需不做任何修改，否则设为null。
     *
     * @param position pinned listview中的位置
     * @param convertView 选择性的，可以为空，利用其可以复用老的View
     * @param parent 返回view的父view,
     * @return 所给定的position对应的header view.
     */
	public View getHeaderView(int position, View convertView, ViewGroup parent);

    /**
     * 一般情况下是根据分组获取相应的id。如果根据Header的值来分组的，那么可以让position相同则headerID相同；
     * 或者返回一个数字type，在getHeaderView中比较与之前的记录
     *
     * @param position pinned listview中的位置
     * @return 所给定position对应的items的id。相同的items需有相同的headerId
     */
	public long getHeaderId(int position);

}
