/*
 * Backs a list of CategoryItem rows using the given row layout, whose TextView textView1 shows
 * each title.
 */
package wellevex.onemilionsms;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class CategoryAdapter extends ArrayAdapter<CategoryItem> {

	private final int layout;

	public CategoryAdapter(Context context, int layout, List<CategoryItem> items) {
		super(context, layout, items);
		this.layout = layout;
	}

	/** Each row shows its category's title shaped, in the app font. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// convertView is recycled when the list offers one, and a row is inflated only otherwise;
		// attachToRoot is false because the list adds the row itself.
		if (row == null)
			row = LayoutInflater.from(getContext()).inflate(layout, parent, false);
		TextView title = (TextView) row.findViewById(R.id.textView1);
		title.setText(FontHelper.reshape(getItem(position).getTitle()));
		// getTypeface caches the font, so setting it on every row does not reload the asset.
		title.setTypeface(FontHelper.getTypeface(getContext()));
		return row;
	}
}
