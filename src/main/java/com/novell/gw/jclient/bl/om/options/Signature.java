/*
 * Holds five signature and vCard settings as mutable fields. The constructor sets all of them at
 * once, and each setter later overwrites a single one.
 */
package com.novell.gw.jclient.bl.om.options;

/**
 * The user's signature and vCard settings as kept on the server.
 */
public class Signature extends AbstractCloneObject {

	private String signatureText;
	private boolean useSignature;
	private boolean promptOnAdd;
	private String cardFileName;
	private boolean useCard;

	/**
	 * Takes the values in field order with no null check, so the text and the card file name may
	 * be null.
	 */
	public Signature(String signatureText, boolean useSignature, boolean promptOnAdd,
					 String cardFileName, boolean useCard) {
		this.signatureText = signatureText;
		this.useSignature = useSignature;
		this.promptOnAdd = promptOnAdd;
		this.cardFileName = cardFileName;
		this.useCard = useCard;
	}

	public String getSignatureText() {
		return signatureText;
	}

	public void setSignatureText(String signatureText) {
		this.signatureText = signatureText;
	}

	/**
	 * The getter's name does not match setUseSignature, but both act on the same useSignature
	 * field.
	 */
	public boolean isUsedSignature() {
		return useSignature;
	}

	public void setUseSignature(boolean useSignature) {
		this.useSignature = useSignature;
	}

	public boolean isPromptOnAdd() {
		return promptOnAdd;
	}

	public void setPromptOnAdd(boolean promptOnAdd) {
		this.promptOnAdd = promptOnAdd;
	}

	public String getCardFileName() {
		return cardFileName;
	}

	public void setCardFileName(String cardFileName) {
		this.cardFileName = cardFileName;
	}

	/**
	 * Pairs with setUseECard, and both read or write the useCard field.
	 */
	public boolean isUsedCard() {
		return useCard;
	}

	public void setUseECard(boolean useCard) {
		this.useCard = useCard;
	}
}
