package app.promo.dialogs;

import androidx.recyclerview.widget.GridLayoutManager;

// Define the SpanCountLookup class that extends SpanSizeLookup
public final class SpanCountLookup extends GridLayoutManager.SpanSizeLookup {
	// Member variable to hold the value of spanCount
	public final int spanCount;

	// Constructor that accepts spanCount parameter
	public SpanCountLookup(int spanCount) {
		// spanCount should equal the grid's span count so the full-width item fills one row.
		this.spanCount = spanCount;
	}

	// Override getSpanSize method to customize span size based on position
	@Override
	public final int getSpanSize(int position) {
		// If position is 2, return the value of spanCount, otherwise return 1
		return position == 2 ? this.spanCount : 1;
	}
}
