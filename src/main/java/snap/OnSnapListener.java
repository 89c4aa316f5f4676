package snap;

/** Told the adapter position of the page start a MultiSnapRecyclerView settled on. */
public interface OnSnapListener {
    void onSnap(int position);
}
