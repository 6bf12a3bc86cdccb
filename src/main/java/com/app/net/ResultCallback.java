package com.app.net;

/**
 * Callback whose default onResult drops the response code and forwards only the result to
 * onSuccess.
 */
public abstract class ResultCallback<T> {
	//如果不想responseCode分情况做处理，就直接onSuccess完事
	public void onResult(int responceCode,T result){
		onSuccess(result);
	}

	public abstract void onSuccess(T result);
}
