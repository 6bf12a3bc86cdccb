package com.app.api;

import com.app.model.entity.UserStatus;
import com.app.model.protocol.bean.AdvBaseInfo;
import com.app.net.ServiceFactory;
import com.app.net.Session;
import com.app.net.UrlHandler;
import com.app.util.Logger;

import java.net.URLDecoder;

//自定义协议处理

public class SchemeUrlRouter implements UrlHandler {

	private static SchemeUrlRouter instance = null;

	/**
	 * Captured once in the private constructor, so this instance keeps the navigator the app
	 * context returned at that moment.
	 */
	private Session navigator = null;

	private SchemeUrlRouter() {
		navigator = ServiceFactory.appContext().getNavigator();
	}

	public static SchemeUrlRouter getInstance() {
		if (instance == null) {
			instance = new SchemeUrlRouter();
		}
		return instance;
	}

	@Override
	public void openUrl(String url) {
		if (url.startsWith("apk://")) {
			String s = url.replace("apk://", "http://");
			navigator.startDownload(s, "", "", false);
		} else if (url.startsWith("browser://")) {
			String s = url.replace("browser://", "http://");
			navigator.openInBrowser(s);
		} else if (url.startsWith("yf://")) {
			String str = url.substring("yf://".length());
			String[] strArr = str.split("/");
			dispatchFunction(strArr);
		}
	}

	private void dispatchFunction(String[] array) {
		// Compares the first segment against fixed group codes; a group code with no match does
		// nothing.
		if (array != null) {
			String code = array[0];
			if (code.equals("101700")) {
				handleAccountActions(array);
			} else if (code.equals("101600")) {
				handleRechargeActions(array);
			} else if (code.equals("100200")) {
				handleOrderActions(array);
			} else if (code.equals("100100")) {
				handleProfileActions(array);
			} else if (code.equals("100400")) {
				handleSettingsActions(array);
			} else if (code.equals("100500")) {
				handleShareActions(array);
			} else if (code.equals("100700")) {
				handleMemberActions(array);
			} else if (code.equals("101100")) {
				handleMessageActions(array);
			} else if (code.equals("101200")) {
				handleOrderListActions(array);
			} else if (code.equals("100800")) {
				handleHomeActions(array);
			} else if (code.equals("100300")) {
				handleCouponActions(array);
			} else if (code.equals("101900")) {
				handleNotifyActions(array);
			} else if (code.equals("101800")) {
				handleDeepLink(array);
			} else if (code.equals("101500")) {
				handleHelpActions(array);
			} else if (code.equals("101300")) {
				handleSupportActions(array);
			} else if (code.equals("101900")) {
				handleCommentActions(array);
			} else if (code.equals("100600")) {
				handleFormActions(array);
			} else if (code.equals("101400")) {
				handleRefundActions(array);
			} else if (code.equals("200100")) {
				handleWebActions(array);
			}

		}
	}

	public void handleAccountActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("101701")) {
			navigator.openAccountInfo();
		} else if (subCode.equals("101702")) {
			navigator.openSettings();
		}
	}

	public void handleRechargeActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("101601")) {
			navigator.openRecords();
		}
	}

	public void handleOrderActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}
		if (subCode.equals("100201")) {
			navigator.openMainPage();
		} else if (subCode.equals("100205")) {
			navigator.openSubPage();
		} else if (subCode.equals("100203")) {
			navigator.openOrderList();
		} else if (subCode.equals("100204")) {
			navigator.openAvatarRetry();
		} else if (subCode.equals("100202")) {
			navigator.openOrderList();
		}
	}

	public void handleProfileActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("100101")) {
			navigator.openMainPage();
		} else if (subCode.equals("100105")) {
			navigator.openSubPage();
		} else if (subCode.equals("100104")) {
			navigator.openAvatarFail();
		} else if (subCode.equals("100102")) {
			navigator.openProfileInfo();
		} else if (subCode.equals("100103")) {
			navigator.openProfileSettings();
		}

	}

	public void handleSettingsActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("100401")) {
			navigator.openSettingsPage();
		}
	}

	public void handleShareActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("100508")) {
			navigator.openMobileFare();
		} else if (subCode.equals("100503")) {
			navigator.openShareQq();
		} else if (subCode.equals("100505")) {
			navigator.openShareWeibo();
		} else if (subCode.equals("100509")) {
			navigator.openShareSms();
		} else if (subCode.equals("100510")) {
			navigator.openHelpCenter();
		} else if (subCode.equals("100501")) {
			navigator.openMonthlyProducts();
		} else if (subCode.equals("100507")) {
			navigator.openShareQzone();
		} else if (subCode.equals("100504")) {
			navigator.openMoneyProducts();
		} else if (subCode.equals("100511")) {
			navigator.openShareFriends();
		} else if (subCode.equals("100506")) {
			navigator.openShareEmail();
		} else if (subCode.equals("100502")) {
			navigator.openVipProducts();
		}
	}

	public void handleMemberActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("100702")) {
			navigator.openProfileStatus();
		} else if (subCode.equals("100701")) {
			navigator.openSettings();
		}
	}


	public void handleMessageActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		// 101104 needs a third segment, the uid. It is wrapped in a UserStatus and passed to
		// updateStatus; without that segment nothing happens.
		if (subCode.equals("101104")) {
			if (array.length > 2) {
				UserStatus status = new UserStatus();

				status.setUid(array[2]);
				navigator.updateStatus(status);

			}
		} else if (subCode.equals("101102")) {
			navigator.openReplyList();
		} else if (subCode.equals("101103")) {
			navigator.openBlockList();
		} else if (subCode.equals("101101")) {
			navigator.openFavoriteList();
		}
	}

	public void handleOrderListActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("101202")) {
			navigator.openLogs();
		} else if (subCode.equals("101201")) {
			navigator.openHistory();
		}
	}

	public void handleHomeActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("100800")) {
			navigator.openProductGroups();
		}
	}

	public void handleCouponActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("100301")) {
			navigator.openSearch();
		} else if (subCode.equals("100302")) {
			navigator.openWelcome();
		}
	}

	public void handleNotifyActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("101901")) {
			navigator.openComplaint();
		}
	}

	public void handleDeepLink(String[] array) {
		String code = array[0];
		if (array.length > 2) {
			if (array[1].equals("101801")) {
				navigator.buyProduct(array[2]);
			}
		}
	}

	public void handleHelpActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("101501")) {
			navigator.openCouponList();
		}
	}

	public void handleSupportActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("101301")) {
			navigator.openForumList();
		}
	}

	public void handleCommentActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("101901")) {
			navigator.openFeedback();
		}
	}

	public void handleFormActions(String[] array) {
		String code = array[0];
		// Every action here needs a third segment holding the user id. 100601 sets the status to
		// true before applyStatus, while 100602 sends a status with only the uid set to
		// updateStatus.
		if (array.length > 2) {
			String subCode = array[1];
			if (subCode.equals("100603")) {
				navigator.openUserDetail(array[2]);
			} else if (subCode.equals("100601")) {
				UserStatus status = new UserStatus();
				status.setUid(array[2]);
				status.setStatus(true);
				navigator.applyStatus(status);
			} else if (subCode.equals("100602")) {
				if (array.length > 2) {
					UserStatus status = new UserStatus();
					status.setUid(array[2]);
					navigator.updateStatus(status);
				}
			}
		}
	}

	public void handleRefundActions(String[] array) {
		String subCode = array[0];
		if (array.length > 1) {
			subCode = array[1];
		}

		if (subCode.equals("101401")) {
			navigator.openRecords();
		}
	}

	public void handleWebActions(String[] array) {
		String code = array[0];
		if (array.length > 2) {
			String subCode = array[1];

			try {
				// The third segment is decoded as UTF-8, so an embedded URL must be
				// percent-encoded to survive the split on / (%2F decodes back to /). 200102 and
				// 200103 differ only in auto-opening the download. Decode errors are caught and
				// printed only when logging is enabled.
				String url = URLDecoder.decode(array[2], "utf-8");

				if (subCode.equals("200101")) {
					navigator.openEmbed(url);
				} else if (subCode.equals("200102")) {
					navigator.startDownload(url, "", "", true);
				} else if (subCode.equals("200103")) {
					navigator.startDownload(url, "", "", false);
				} else if (subCode.equals("200104")) {
					navigator.openInBrowser(url);
				}

			} catch (Exception e) {
				if (Logger.enabled)
					e.printStackTrace();
			}
		}
	}

	@Override
	public void openUrlWithParam(String url, String action) {
		// Compares action with the AdvBaseInfo.ADType values, and an unmatched action does
		// nothing. The DOWN case goes to the ad repository's download, not to
		// navigator.startDownload.
		if (AdvBaseInfo.ADType.BROWSER.equeal(action)) {
			navigator.openInBrowser(url);
		} else if (AdvBaseInfo.ADType.EMBED.equeal(action)) {
			navigator.openEmbed(url);
		} else if (AdvBaseInfo.ADType.DOWN.equeal(action)) {
			ServiceFactory.adRepository().download(url);
		}
	}

}
