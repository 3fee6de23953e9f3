package calrario.android.yunxinIm.session.bean;

import java.io.Serializable;

/**
 * The data of a call or multi-invite message; nothing reads its fields.
 */
public class MsgCallVideoDataBean implements Serializable {

}
