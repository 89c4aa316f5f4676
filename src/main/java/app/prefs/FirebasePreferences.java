/*
 * Opens the private SharedPreferences file "firebase_pref" (mode 0) once in the constructor; both
 * public fields hold that object, and getEditor and edit each return a fresh Editor the caller
 * must commit or apply.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class FirebasePreferences {
    private final String prefName = "firebase_pref";

    private final Context context;
    int version=0;
    public SharedPreferences preferences ;
    public SharedPreferences sharedPreferences;

    public FirebasePreferences(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences( prefName , 0);
        sharedPreferences = preferences;

    }

    public SharedPreferences.Editor getEditor(){
        return preferences.edit();
    }

    public SharedPreferences.Editor edit(){
        return getEditor();
    }


}
