/*
 * Calls IFUtils.addIntegral with the stored id and message when run, and only logs whether it
 * returned true or false; no caller receives the result.
 */
package com.lordarel.utils;

final class AddIntegralTask implements Runnable {
	
	private final Long id;
	private final String message;
	
	AddIntegralTask(Long id, String message){
		this.id = id;
		this.message = message;
	}
	
	@Override
	public final void run() {
		//成功处理
		if(IFUtils.addIntegral(id, message)){
			Logger.d("SoftUtils", "addIntegral() type result=true");
		}
		//失败处理
		else
		{
			Logger.d("SoftUtils", "addIntegral() type result=false");
		}
	}

}
