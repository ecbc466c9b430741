package com.beldelin.sns.channel.facebookCenter.networkInterface_model.user_login;

import com.google.gson.Gson;
import com.beldelin.sns.net_engine.my_network_engine.domainbean_helper.interfaces.IParseNetResponseDataToNetRespondBean;
import com.beldelin.sns.net_engine.toolutils.JSONTools;

import org.json.JSONObject;

public final class LoginParseNetResponseToDomainBean implements IParseNetResponseDataToNetRespondBean<LoginNetRespondBean> {

	@Override
	public LoginNetRespondBean parseNetResponseDataToNetRespondBean(Object netRespondData) throws Exception {
		// json解析
		String respondJSONString = (String) netRespondData;

		JSONObject resultJSONObject = new JSONObject(respondJSONString);
		JSONObject dataJSONObject = JSONTools.safeJSONObject(resultJSONObject, "data");
		String dataString = dataJSONObject.toString();

		LoginNetRespondBean loginNetRespondBean = new Gson().fromJson(dataString, LoginNetRespondBean.class);

		// ext_buttons must be present in "data". Every returned button is bound to the same
		// handler, which opens the item's url.
		for (FloatMenuItem item : loginNetRespondBean.getExtButtons()) {
			// This must match the listener method onOperationLayoutClick, which reads the item
			// back from the clicked view's tag.
			item.methodName = "onOperationLayoutClick";
		}

		return loginNetRespondBean;
	}
}
