package flc.ast.adapter;

import cszy.skxhs.sljdccs.R;

import stark.common.basic.media.MediaInfo;

/**
 * Documents and zips, with the details button ivDocumentsDetails.
 */
public class DocumentsAdapter extends FileAdapter<MediaInfo> {

    public DocumentsAdapter() {
        super(R.layout.item_documents);
    }
}
