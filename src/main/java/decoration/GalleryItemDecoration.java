package decoration;

/** Gaps of spacing px between the columns and between the rows of a gallery grid, none at the edges. */
public class GalleryItemDecoration extends GridItemDecoration {
    public GalleryItemDecoration(int spanCount, int spacing) {
        super(spanCount, spacing, spacing, false);
    }
}
