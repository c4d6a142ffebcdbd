package list;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class TextItem implements MultiItemEntity {
	public final String text;
	public TextItem(String text) {
		this.text = text;
	}

	/** The picked image's path; empty for the "add" cell. */
	public final String getPath() {
		return text;
	}

	@Override
	public final int getItemType() {
		// Null and empty text both give type 0. Anything else gives 1.
		if (!TextUtils.isEmpty(text))
			return 1;
		return 0;
	}
}
