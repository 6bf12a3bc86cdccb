/*
 * A response holder that adds a payment URL string and a MatchQuestionsP result to what
 * BaseProtocol carries; both stay null until set.
 */
package com.app.model.protocol;

public class Yf_InvateQuetionP extends BaseProtocol {

	private String pay_url;

	public String getPay_url() {
		return pay_url;
	}

	public void setPay_url(String pay_url) {
		this.pay_url = pay_url;
	}

	public MatchQuestionsP getResults() {
		return results;
	}

	public void setResults(MatchQuestionsP results) {
		this.results = results;
	}

	private MatchQuestionsP results;

}
