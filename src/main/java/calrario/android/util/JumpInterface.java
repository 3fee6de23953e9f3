/*
 * Lets any caller object start activities on behalf of JumpUtil.
 */
package calrario.android.util;

import android.content.Intent;

public interface JumpInterface {

    void startActivityForResult(Intent intent, int requestCode);

    void startActivity(Intent intent);
}
