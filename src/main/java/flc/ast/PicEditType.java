package flc.ast;

/**
 * The picture tools, in the order of their tabs: crop, doodle, filter, rotate, sticker, tone.
 */
public enum PicEditType {
    CAI_JIAN, TU_YA, LV_JING, XUAN_ZHUAN, TIE_TU, SE_DIAO
}
