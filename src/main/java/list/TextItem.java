package list;

import android.text.TextUtils;

import k4.a_2;

public final class TextItem implements a_2 {
	public final String text;
	public TextItem(String text) {
		this.text = text;
	}

	@Override
	public final int getItemType() {
		// Null and empty text both give type 0. Anything else gives 1.
		if (!TextUtils.isEmpty(text))
			return 1;
		return 0;
	}
}
