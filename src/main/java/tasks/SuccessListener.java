package tasks;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * A Play services task's success callback.
 */
public interface SuccessListener<T> extends OnSuccessListener<T> {
}
