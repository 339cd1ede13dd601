package flc.ast.adapter;

import cszy.skxhs.sljdccs.R;

import stark.common.basic.media.bean.AudioBean;

/**
 * Audio files, with the details button ivAudioDetails.
 */
public class AudioAdapter extends FileAdapter<AudioBean> {

    public AudioAdapter() {
        super(R.layout.item_audio);
    }
}
