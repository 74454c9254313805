// Stand-in for material-dialogs (com.afollestad.material-dialogs:core 0.9.6.0), which needs the pre-AndroidX
// support library: the builder that the app calls, shown as a plain android.app.AlertDialog.
package com.afollestad.materialdialogs;

public enum DialogAction {
    POSITIVE,
    NEGATIVE
}
