package br.com.garvirio.ICPBravo.pades;

import br.com.garvirio.ICPBravo.cms.CMSSignedData;

/**
 * One signature field of a PDF: the CMS of its /Contents, whose data is the content its
 * /ByteRange covers.
 */
public class PadesSignerInfo {

	private CMSSignedData cms;

	PadesSignerInfo(CMSSignedData cms) {
		this.cms = cms;
	}

	public CMSSignedData getCms() {
		return cms;
	}
}
