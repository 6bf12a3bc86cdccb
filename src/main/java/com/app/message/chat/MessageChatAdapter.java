/*
 * Renders a chat conversation in a ListView: each MessageItemB is mapped to one of 15 row types by
 * message type and sender, then handed to a builder for that kind of row. ChatPresenter supplies
 * the avatars, the message user and the paged message list. It also receives the user's actions,
 * such as paging, avatar and guide taps, gift unpacking, question answers and the chat-id calls
 * made from long-press menus and read-once timers. Normal, sound and gift rows are kept per chat
 * id in viewsByChatId, while the other kinds recycle convertView. Voice clips share one
 * MediaPlayer whose animations are tracked in mediaBeans, and HTML bodies load their images on
 * background threads that refresh the list through the handler; releaseMediaPlayer frees the
 * player and playSound builds a new one when needed.
 */
package com.app.message.chat;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.app.activity.base.ImageDisplayer;
import com.app.faceemoji.FaceEmojiManager;
import com.app.message.MessageChatWidget;
import com.app.model.ViewUtils;
import com.app.model.protocol.bean.MesaageAdAction;
import com.app.model.protocol.bean.MessageItemB;
import com.app.model.protocol.bean.MessageItemB.MessageType;
import com.app.net.ServiceFactory;
import com.app.resources.Resources2;
import com.app.ui.ImageUtils;
import com.app.ui.LinkSpan;
import com.app.ui.PagedListAdapter;
import com.app.util.Logger;
import com.app.util.AppUtil;
import com.app.widget.CircleImageView;
import com.umeng.analytics.MobclickAgent;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also serves as the shared click listener for avatars and the guide button, telling them apart by
 * view id in onClick.
 */
public class MessageChatAdapter extends PagedListAdapter<MessageItemB>
		implements
			View.OnClickListener {
	private ImageDisplayer avatarLoader = null;
	private ChatPresenter presenter = null;
	private LayoutInflater inflater = null;
	private Html.ImageGetter imageGetter = null;
	private Context context = null;
	List<HashMap<ImageView, AnimationDrawable>> animViews = new ArrayList<HashMap<ImageView, AnimationDrawable>>();
	/**
	 * Inflated rows for normal, sound and gift messages, keyed by chat id. Once a chat id has a
	 * row, every later bind of that message returns the same View and ignores convertView.
	 * Messages with a null or empty chat id are never stored, so they inflate a new row on each
	 * bind.
	 */
	HashMap<String, View> viewsByChatId = new HashMap<String, View>();
	/**
	 * Single player shared by all voice rows; playSound recreates it if releaseMediaPlayer has set
	 * it to null.
	 */
	private MediaPlayer mediaPlayer;
	/**
	 * Voice messages whose playback has started, each paired with its animation, so that starting
	 * another clip can stop those animations and settle read-once clips.
	 */
	private List<SoundPlayItem> mediaBeans = new ArrayList<SoundPlayItem>();
	/**
	 * Every animation that playSound starts is appended here; nothing in this adapter removes
	 * entries.
	 */
	List<AnimationDrawable> animations = new ArrayList<AnimationDrawable>();
	/**
	 * Bound to the thread that constructs the adapter; download results and the gift reveal delay
	 * are posted through it, so their view and map updates run on that thread.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			int what = msg.what;
		}
	};

	/**
	 * Takes its context from the list and hooks the avatar loader to the list's scrolling. The
	 * image getter and media player are created here, so the adapter can bind rows right after
	 * construction.
	 */
	public MessageChatAdapter(ListView ptrlstv_chat_pop,
			ChatPresenter presenter) {
		super(ptrlstv_chat_pop);
		this.context = ptrlstv_chat_pop.getContext();
		this.inflater = LayoutInflater.from(context);
		this.presenter = presenter;
		this.avatarLoader = new ImageDisplayer(
				Resources2.Drawable2.avatar_default);
		this.avatarLoader.attachScrollListener(ptrlstv_chat_pop);
		initImageGetter();
		this.mediaPlayer = new MediaPlayer();
	}

	/** 图文消息里已下载的图片；图片在后台线程下载，下载完成后刷新列表 */
	private HashMap<String, Drawable> htmlImages = new HashMap<String, Drawable>();

	/**
	 * Builds the Html.ImageGetter used for HTML message bodies. The first request for a source
	 * stores a null entry, starts a download thread and returns null, so the text renders without
	 * the image. Later requests return the stored entry, which stays null until the download
	 * lands, so each source is fetched only once.
	 */
	private void initImageGetter() {
		imageGetter = new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(final String source) {
				if (htmlImages.containsKey(source))
					return htmlImages.get(source);
				// The null placeholder marks the source as in flight; without it, every rebind
				// before the download finishes would start another thread.
				htmlImages.put(source, null);
				new Thread() {
					public void run() {
						Drawable drawable = null;
						URL url;
						try {
							url = new URL(source);
							// Runs off the main thread. Any exception ends the thread and leaves
							// the null entry in place, so that source is not requested again and
							// stays without an image.
							drawable = Drawable.createFromStream(url.openStream(), "");
						} catch (Exception e) {
							e.printStackTrace();
							return;
						}
						// Html image spans draw within the drawable's bounds, so the bounds are
						// set to its intrinsic size here.
						drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
								drawable.getIntrinsicHeight());
						final Drawable loaded = drawable;
						// The map write and refresh are posted to the handler's thread.
						// notifyDataSetChanged rebinds the rows, and the next getDrawable call for
						// this source then returns the loaded drawable.
						handler.post(new Runnable() {
							public void run() {
								htmlImages.put(source, loaded);
								notifyDataSetChanged();
							}
						});
					}
				}.start();
				return null;
			}
		};
	}

	/**
	 * Maps each message to one of 15 row types. Normal, media, sound and gift messages are split
	 * by sender, so left and right layouts are never recycled into each other. For example, a
	 * self-sent sound message gives 10 and a received one gives 11. A type that matches no branch
	 * also yields 0, the guide's type.
	 */
	@Override
	public int getItemViewType(int position) {
		int result = 0;
		MessageItemB msg = getItemAt(position);
		if (msg.messageType == MessageType.MessageGuide) {
			result = 0;
		} else if (msg.messageType == MessageType.MessageTip) {
			result = 1;
		} else if (msg.messageType == MessageType.MessageNormal) {
			if (msg.is_self()) {
				result = 2;
			} else {
				result = 3;
			}
		} else if (msg.messageType == MessageType.Yf_Normal) {
			result = 4;
		} else if (msg.messageType == MessageType.Yf_Button) {
			result = 5;
		} else if (msg.messageType == MessageType.Yf_Answer) {
			result = 6;
		} else if (msg.messageType == MessageType.Yf_Wait) {
			result = 7;
		} else if (msg.messageType == MessageType.MessageMedia) {
			if (msg.is_self()) {
				result = 8;
			} else {
				result = 9;
			}
		} else if (msg.messageType == MessageType.MessageSound) {
			if (msg.is_self()) {
				result = 10;
			} else {
				result = 11;
			}
		} else if (msg.messageType == MessageType.MessageGift) {
			if (msg.is_self()) {
				result = 12;
			} else {
				result = 13;
			}
		} else if (msg.messageType == MessageType.MessageAnswerTxt) {
			result = 14;
		}
		return result;
	}

	@Override
	public int getViewTypeCount() {
		// Must cover every value getItemViewType returns, 0 through 14.
		return 15;
	}

	/**
	 * Dispatches by message type to one builder per kind; only the normal builder takes the
	 * position and looks the item up again. A message type with no builder gets convertView back
	 * unchanged.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageItemB message = getItemAt(position);
		if (message.messageType == MessageType.MessageNormal) {
			return getNormalView(position, convertView, parent);
		} else if (message.messageType == MessageType.MessageTip) {
			return getTipView(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageGuide) {
			return getGuideView(message, convertView, parent);
		} else if (message.messageType == MessageType.Yf_Button) {
			return getYfButtonView(message, convertView, parent);
		} else if (message.messageType == MessageType.Yf_Normal) {
			return getYfNormalView(message, convertView, parent);
		} else if (message.messageType == MessageType.Yf_Answer) {
			return getYfAnswerView(message, convertView, parent);
		} else if (message.messageType == MessageType.Yf_Wait) {
			return getYfWaitView(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageMedia) {
			return getMediaView(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageSound) {
			return getSoundView(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageGift) {
			return getGiftView(message, convertView, parent);
		} else if (message.messageType == MessageType.MessageAnswerTxt) {
			return getAnswerView(message, convertView, parent);
		}
		return convertView;
	}

	/**
	 * Binds a message that carries answer choices. The avatar shown is always the message user's,
	 * the hint appears only when answers exist, and a new AnswerAdapter is set on the nested list
	 * on each bind.
	 */
	private View getAnswerView(final MessageItemB message, View convertView,
			ViewGroup parent) {
		if (null == convertView) {
			convertView = View.inflate(context,
					Resources2.Layout.message_user_item_centeranswer, null);
		}
		TextView txt_time = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_time);
		TextView txt_hint = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_tip);
		TextView txt_content = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_content);
		final CircleImageView img_avatar = (CircleImageView) ViewUtils
				.findView(convertView, Resources2.Id.img_message_chat_avatar);
		img_avatar.setBorder(5, 5);
		if (null != presenter.getMessageUser()) {
			if (!TextUtils.isEmpty(presenter.getMessageUser().getAvatar())) {
				avatarLoader.displayImage(presenter.getMessageUser()
						.getAvatar(), img_avatar);
				img_avatar.setOnClickListener(this);
				ImageUtils.applyTouchFeedback(img_avatar);
			}
		}
		txt_time.setText(message.strFormatedTime);
		if (null != message.getAnswers() && message.getAnswers().size() > 0) {
			txt_hint.setVisibility(View.VISIBLE);

		} else {
			txt_hint.setVisibility(View.GONE);
		}
		// Text is reset before the emoji spannable is applied, and LinkMovementMethod lets any
		// link spans in it respond to taps.
		txt_content.setText("");
		txt_content.setMovementMethod(LinkMovementMethod.getInstance());
		SpannableString spannableString = FaceEmojiManager.getInstance()
				.toEmojiSpannable(context, message.getContent());
		txt_content.setText(spannableString);
		ListView listview = (ListView) ViewUtils.findView(convertView,
				Resources2.Id.listview_msgitem_answer);
		if (null != message.getAnswers() && message.getAnswers().size() > 0) {
			listview.setVisibility(View.VISIBLE);
		}
		AnswerAdapter adapter = new AnswerAdapter(context, message, presenter);
		listview.setAdapter(adapter);
		return convertView;
	}

	/**
	 * Builds a gift row from the chat-id cache or from a new inflation, using the right-hand
	 * layout for self-sent gifts. An unpacked gift shows its image and count straight away; a gift
	 * not yet unpacked shows a tap-to-open animation instead.
	 */
	private View getGiftView(final MessageItemB message, View convertView,
			final ViewGroup parent) {
		ItemHolder holder = null;
		View itemView = null;
		// A row already cached for this chat id is returned with its holder; otherwise the layout
		// is chosen by sender and its views are looked up once.
		if (viewsByChatId.get(message.getChat_id()) == null) {
			holder = new ItemHolder();
			if (message.is_self()) {
				itemView = View.inflate(context,
						Resources2.Layout.message_chat_gift_right, null);
			} else {
				itemView = View.inflate(context,
						Resources2.Layout.message_chat_gift_left, null);
			}
			holder.txtTime = (TextView) itemView
					.findViewById(Resources2.Id.txt_message_chat_time);
			holder.imgAvatar = (CircleImageView) itemView
					.findViewById(Resources2.Id.img_message_chat_avatar);
			holder.imgGiftAnim = (ImageView) itemView
					.findViewById(Resources2.Id.iv_message_gift_anim);
			holder.imgGift = (ImageView) itemView
					.findViewById(Resources2.Id.iv_message_gift);
			holder.txtGiftCount = (TextView) itemView
					.findViewById(Resources2.Id.tv_message_gift_count);
			holder.imgAvatar.setBorder(5, 5);
			itemView.setTag(holder);
			// Only rows with a non-empty chat id are cached; the others are inflated again on each
			// bind.
			if (!TextUtils.isEmpty(message.getChat_id())) {
				viewsByChatId.put(message.getChat_id(), itemView);
			}
		} else {
			itemView = viewsByChatId.get(message.getChat_id());
			holder = (ItemHolder) itemView.getTag();
		}
		holder.txtTime.setText(message.strFormatedTime);
		// Avatar and gift image are reset to their defaults before loading, so a reused row does
		// not show the previous message's pictures while the new ones load.
		holder.imgAvatar.setImageResource(Resources2.Drawable2.avatar_default);
		holder.imgGift.setImageResource(Resources2.Drawable2.gift_nomal_icon);
		// Self-sent rows use the presenter's own avatar and get no click listener; the message
		// user's avatar opens the profile through onClick.
		if (message.is_self()) {
			avatarLoader.displayImage(presenter.getSelfAvatar(), holder.imgAvatar);
		} else if (null != presenter.getMessageUser()) {
			if (!TextUtils.isEmpty(presenter.getMessageUser().getAvatar())) {
				avatarLoader.displayImage(presenter.getMessageUser()
						.getAvatar(), holder.imgAvatar);
				holder.imgAvatar.setOnClickListener(this);
				ImageUtils.applyTouchFeedback(holder.imgAvatar);
			}
		}

		// An unpacked gift shows its quantity as x plus the count, so a quantity of 3 reads x3,
		// and its image is loaded from the message content without caching. Tapping it asks the
		// presenter to load the gift, but only for gifts received from the message user.
		if (message.isUnpack()) {
			holder.imgGiftAnim.setVisibility(View.GONE);
			holder.imgGift.setVisibility(View.VISIBLE);
			holder.txtGiftCount.setVisibility(View.VISIBLE);
			holder.txtGiftCount.setText("x" + message.getQuantity());
			avatarLoader.displayImageNoCache(message.getContent(), holder.imgGift);
			holder.imgGift.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if (!message.is_self()) {
						presenter.loadGift(message);
					}
				}
			});
		} else {
			// Tapping the wrapped gift starts the frame animation held as the view's background,
			// tells the presenter to unpack this chat id and begins loading the gift image. After
			// 800 ms the animation is hidden and the image and count are revealed. Clicks on the
			// animation are then turned off, so a second tap cannot repeat the unpack.
			final ItemHolder giftHolder = holder;
			holder.imgGiftAnim.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					AnimationDrawable drawable = (AnimationDrawable) giftHolder.imgGiftAnim
							.getBackground();
					drawable.start();
					presenter.unpackGift(message.getChat_id());
					avatarLoader.displayImageNoCache(message.getContent(),
							giftHolder.imgGift);
					handler.postDelayed(new Runnable() {

						@Override
						public void run() {
							giftHolder.imgGiftAnim.setVisibility(View.GONE);
							giftHolder.imgGift.setVisibility(View.VISIBLE);
							giftHolder.txtGiftCount.setVisibility(View.VISIBLE);
							giftHolder.txtGiftCount.setText("x" + message.getQuantity());
						}
					}, 800);
					giftHolder.imgGiftAnim.setClickable(false);
				}
			});
		}
		return itemView;
	}

	/**
	 * Builds a text message row, reusing the chat-id cache as the gift and sound rows do. Content
	 * is shown in one of three ways, chosen by content type: a read-once text hidden behind a tap
	 * prompt, HTML with ad action links, or plain text. Plain text is parsed as HTML only when the
	 * message user's uid is "0", and is emoji-converted otherwise.
	 */
	private View getNormalView(int position, View convertView, ViewGroup parent) {
		final MessageItemB message = getItemAt(position);
		Logger.error("getView", "getview.........");
		final ItemHolder holder;
		View itemView = null;
		// Same cache lookup as the gift row: a cached row brings its holder back through the tag.
		if (viewsByChatId.get(message.getChat_id()) == null) {
			holder = new ItemHolder();
			if (message.is_self()) {
				itemView = inflater.inflate(
						Resources2.Layout.messages_user_item_right, parent,
						false);
			} else {
				itemView = inflater.inflate(
						Resources2.Layout.messages_user_item_left, parent,
						false);
			}
			holder.txtBurn = (TextView) itemView.findViewById(Resources2.Id.txt_burn);
			holder.txtContent = (TextView) itemView
					.findViewById(Resources2.Id.txt_message_chat_content);
			holder.txtTime = (TextView) itemView
					.findViewById(Resources2.Id.txt_message_chat_time);
			holder.imgAvatar = (CircleImageView) itemView
					.findViewById(Resources2.Id.img_message_chat_avatar);
			holder.imgBottle = (ImageView) itemView
					.findViewById(Resources2.Id.imgView_bottle_message);
			holder.txtHint = (TextView) itemView
					.findViewById(Resources2.Id.txt_message_chat_tip);
			if (!TextUtils.isEmpty(message.getChat_id())) {
				viewsByChatId.put(message.getChat_id(), itemView);
			}
			itemView.setTag(holder);
		} else {
			itemView = viewsByChatId.get(message.getChat_id());
			holder = (ItemHolder) itemView.getTag();
		}
		// Content type must be non-null here; any type containing the substring bottle shows the
		// bottle marker.
		if (message.getContent_type().contains("bottle")) {
			holder.imgBottle.setVisibility(View.VISIBLE);
		} else {
			holder.imgBottle.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(message.getHint())) {
			holder.txtHint.setText(message.getHint());
			holder.txtHint.setVisibility(View.VISIBLE);
		} else {
			holder.txtHint.setVisibility(View.GONE);
		}

		holder.imgAvatar.setBorder(5, 5);
		holder.txtTime.setText(message.strFormatedTime);
		holder.imgAvatar.setImageResource(Resources2.Drawable2.avatar_default);
		// Own messages take the presenter's own avatar. For the message user, getAvatar is loaded
		// first and getAvatar_url second when it is set, so when both are present, two loads are
		// requested for the same view.
		if (message.is_self()) {
			avatarLoader.displayImage(presenter.getSelfAvatar(), holder.imgAvatar);
		} else if (null != presenter.getMessageUser()) {
			if (!TextUtils.isEmpty(presenter.getMessageUser().getAvatar())) {
				avatarLoader.displayImage(presenter.getMessageUser()
						.getAvatar(), holder.imgAvatar);
				holder.imgAvatar.setOnClickListener(this);
				ImageUtils.applyTouchFeedback(holder.imgAvatar);
			}
			if (!TextUtils
					.isEmpty(presenter.getMessageUser().getAvatar_url())) {
				avatarLoader.displayImage(presenter.getMessageUser()
						.getAvatar_url(), holder.imgAvatar);
				holder.imgAvatar.setOnClickListener(this);
				ImageUtils.applyTouchFeedback(holder.imgAvatar);
			}
		}
		// Text is cleared and LinkMovementMethod is set on every bind, so the spans set below
		// respond to taps.
		holder.txtContent.setText("");
		holder.txtContent.setMovementMethod(LinkMovementMethod.getInstance());
		// Read-once text: the countdown is created on every bind but only started by tapping the
		// content. The tap reveals the text, marks the message read and disables the view, so the
		// timer cannot start twice. When the timer finishes, a message with a chat id is passed to
		// presenter.openChatById; without an id, the text is replaced by 消息已销毁.
		if ("text_burn".equals(message.getContent_type())) {
			holder.txtBurn.setVisibility(View.VISIBLE);
			BurnCountDownTimer timer = new BurnCountDownTimer(10000, 1000,
					holder.txtBurn, new BurnFinishListener() {

						@Override
						public void onBurnFinished() {
							if (!TextUtils.isEmpty(message.getChat_id())) {
								presenter.openChatById(message.getChat_id());
							} else {
								holder.txtContent.setText("消息已销毁");
							}

						}
					});
			final BurnCountDownTimer timerEnd = timer;
			holder.txtContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					SpannableString spannableString = FaceEmojiManager
							.getInstance().toEmojiSpannable(context,
									message.getContent());
					holder.txtContent.setText(spannableString);
					message.setMsg_read(true);
					timerEnd.start();
					arg0.setEnabled(false);
				}
			});
			// An already-read message shows its text at once; an unread one shows the tap prompt
			// with the unread badge.
			if (message.isMsg_read()) {
				SpannableString spannableString = FaceEmojiManager
						.getInstance().toEmojiSpannable(context,
								message.getContent());
				holder.txtContent.setText(spannableString);
			} else {
				holder.txtBurn.setBackgroundResource(Resources2.Drawable2.message_sound_icon_unread);
				// The prompt is eight characters long. The span from index 4 to 8 covers the four
				// letters icon, so the image replaces them and the first four characters stay as
				// text.
				String txt = "点击查看icon";
				SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
						txt);
				Drawable drawable = context.getResources().getDrawable(
						Resources2.Drawable2.txt_icon_span);
				// The inline icon is drawn at half its intrinsic width and height.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth() / 2,
						drawable.getIntrinsicHeight() / 2);
				ImageSpan imageSpan = new ImageSpan(drawable);
				stringBuilder.setSpan(imageSpan, 4, txt.length(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				holder.txtContent.setText(stringBuilder);
			}
		} else if ("text_html".equals(message.getContent_type())) {
			holder.txtBurn.setVisibility(View.GONE);
			// Collects each href and action pair from the raw markup in document order. The
			// pattern needs the href attribute followed by one space and an action attribute, each
			// quoted with ' or " and free of whitespace. For example, <a href='u1' action='open'>
			// yields url u1 and action open.
			List<MesaageAdAction> list = new ArrayList<MesaageAdAction>();
			Pattern p = Pattern
					.compile("href=['\"](\\S+)['\"] action=['\"](\\S+)['\"]");
			Matcher m = p.matcher(message.getContent());
			while (m.find()) {
				MesaageAdAction adAction = new MesaageAdAction();
				adAction.setUrl(m.group(1));
				adAction.setAction_type(m.group(2));
				list.add(adAction);
			}
			// Parsed with the downloading image getter; linkifyAdActions then swaps the URL spans
			// for LinkSpans that carry the action types.
			Spanned spContent = Html.fromHtml(message.getContent(), imageGetter,
					null);
			holder.txtContent.setText(spContent);
			linkifyAdActions(holder.txtContent, list);
		} else {
			holder.txtBurn.setVisibility(View.GONE);
			CharSequence spContent = null;
			// Only a message user whose uid is "0" has the content treated as HTML with rewritten
			// links; any other sender's text goes through emoji conversion only. getUid must be
			// non-null whenever the message user exists.
			if (null != presenter.getMessageUser()
					&& presenter.getMessageUser().getUid().equals("0")) {
				spContent = Html.fromHtml(message.getContent(), imageGetter,
						null);
				holder.txtContent.setText(spContent);
				linkifyUrls(holder.txtContent);
			} else {
				SpannableString spannableString = FaceEmojiManager.getInstance()
						.toEmojiSpannable(context, message.getContent());
				holder.txtContent.setText(spannableString);
			}
		}
		// Replaces any earlier long-click listener on the reused view. Item 0 of the dialog is 删除,
		// which passes the chat id to presenter.openChatById; 取消 does nothing.
		holder.txtContent.setOnLongClickListener(new View.OnLongClickListener() {
			public boolean onLongClick(View arg0) {
				AlertDialog dialog = new AlertDialog.Builder(context)
						.setItems(
								new String[]{"删除", "取消"},
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(
											DialogInterface arg0,
											int arg1) {
										switch (arg1) {
											case 0 :
												presenter
														.openChatById(message
																.getChat_id());
												break;
											default :
												break;
										}
									}
								}).create();
				dialog.show();
				return true;
			}
		});
		return itemView;
	}

	/**
	 * Builds an image message row. Unlike the cached kinds, it recycles convertView, so every bind
	 * first resets the image, the burn and normal layouts and the progress bar. A thumbnail, if
	 * present, takes priority. Otherwise a locally created message loads and blurs its own image,
	 * and a message with neither keeps the default image and a visible progress bar.
	 */
	private View getMediaView(final MessageItemB message, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			if (message.is_self()) {
				convertView = inflater.inflate(
						Resources2.Layout.messages_user_item_right_media,
						parent, false);
			} else {
				convertView = inflater.inflate(
						Resources2.Layout.messages_user_item_left_media,
						parent, false);
			}
		}
		TextView txt_time = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_time);
		ImageView imgContent = (ImageView) ViewUtils.findView(convertView,
				Resources2.Id.img_message_chat_content);
		TextView view = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_content);
		final TextView burnText = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_burn);
		final View layout_normal = ViewUtils.findView(convertView,
				Resources2.Id.layout_message_nomal);
		final View layout_burn = ViewUtils.findView(convertView,
				Resources2.Id.layout_message_burn);

		// Reset because convertView may still show the last message that was bound to it.
		imgContent.setImageResource(Resources2.Drawable2.image_default);
		layout_burn.setVisibility(View.GONE);
		layout_normal.setVisibility(View.VISIBLE);

		CircleImageView imgAvatar = (CircleImageView) ViewUtils.findView(
				convertView, Resources2.Id.img_message_chat_avatar);
		imgAvatar.setBorder(5, 5);
		ImageView imgView_bottle_message = (ImageView) ViewUtils.findView(
				convertView, Resources2.Id.imgView_bottle_message);
		if (message.getContent_type().contains("bottle")) {
			imgView_bottle_message.setVisibility(View.VISIBLE);
		} else {
			imgView_bottle_message.setVisibility(View.GONE);
		}
		final ProgressBar progressBar = (ProgressBar) ViewUtils.findView(
				convertView, Resources2.Id.pb_img);
		progressBar.setVisibility(View.VISIBLE);
		txt_time.setText(message.strFormatedTime);
		imgAvatar.setImageResource(Resources2.Drawable2.avatar_default);
		if (message.is_self()) {
			avatarLoader.displayImage(presenter.getSelfAvatar(), imgAvatar);
		} else if (null != presenter.getMessageUser()) {
			if (!TextUtils.isEmpty(presenter.getMessageUser().getAvatar())) {
				avatarLoader.displayImage(presenter.getMessageUser()
						.getAvatar(), imgAvatar);
				imgAvatar.setOnClickListener(this);
				ImageUtils.applyTouchFeedback(imgAvatar);
			}
		}
		// With a thumbnail the row is ready: read-once images show only a placeholder, other
		// images load the thumbnail, and the progress bar is hidden.
		if (message.getThumbnail_url() != null) {
			if (message.getContent_type().equals("image_burn")) {
				imgContent
						.setImageResource(Resources2.Drawable2.img_burn_defult);
			} else {
				avatarLoader.displayImage(message.getThumbnail_url(),
						imgContent);
			}
			progressBar.setVisibility(View.GONE);
			imgContent.setEnabled(true);
		} else if (message.isIs_native()) {
			imgContent.setEnabled(false);
			if (message.getContent_type().equals("image_burn")) {
				imgContent
						.setImageResource(Resources2.Drawable2.img_burn_defult);
			} else {
				Uri uri = Uri.parse(message.getContent());
				try {
					Bitmap bmp = MediaStore.Images.Media.getBitmap(context
							.getContentResolver(), uri);
					bmp = avatarLoader.blurBitmap(context, bmp, 2);
					imgContent.setImageBitmap(bmp);
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Tapping a read-once image marks it read, stores the message and the current uid as
		// temporary data under imgburn_msg and imgburn_msg_uid, then shows the popup. Any other
		// image opens its content as a URL.
		imgContent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (message.getContent_type()
						.equals("image_burn")) {
					message.setMsg_read(true); // 将本消息切换为已经阅读
					presenter.getRequester().putTempData(
							"imgburn_msg", message); // 写入图片消息到cache
					presenter.getRequester().putTempData(
							"imgburn_msg_uid",
							presenter.getCurrentUid());
					presenter.showPopup();
				} else {
					presenter.openUrl(message.getContent());
				}
			}
		});
		imgContent.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				AlertDialog dialog = new AlertDialog.Builder(context)
						.setItems(
								new String[]{"删除", "取消"},
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										switch (arg1) {
											case 0 :
												presenter
														.openChatById(message
																.getChat_id());
												break;
											default :
												break;
										}
									}
								}).create();
				dialog.show();
				return true;
			}
		});
		return convertView;
	}

	/**
	 * Builds a voice message row from the chat-id cache. The bubble's width grows with the clip
	 * length, and tapping it plays the clip through the shared player. Read-once clips show an
	 * unread or read badge and are passed to presenter.openChatById when playback completes.
	 */
	private View getSoundView(final MessageItemB message, View convertView,
			ViewGroup parent) {
		SoundHolder holder = null;
		View itemView = null;
		// Same cache lookup as the other cached kinds, with a SoundHolder as the tag.
		if (viewsByChatId.get(message.getChat_id()) == null) {
			holder = new SoundHolder();
			if (message.is_self()) {
				itemView = inflater.inflate(
						Resources2.Layout.messages_user_item_right_sound,
						parent, false);
			} else {
				itemView = inflater.inflate(
						Resources2.Layout.messages_user_item_left_sound,
						parent, false);
			}
			holder.txtTime = (TextView) itemView
					.findViewById(Resources2.Id.txt_message_chat_time);
			holder.txtDuration = (TextView) itemView
					.findViewById(Resources2.Id.tv_sound_duration);
			holder.imgSoundAnim = (ImageView) itemView
					.findViewById(Resources2.Id.txt_message_chat_content);
			holder.imgAvatar = (CircleImageView) itemView
					.findViewById(Resources2.Id.img_message_chat_avatar);
			holder.imgAvatar.setBorder(5, 5);
			holder.imgBottle = (ImageView) itemView
					.findViewById(Resources2.Id.imgView_bottle_message);
			holder.layoutSound = (LinearLayout) itemView
					.findViewById(Resources2.Id.layut_chat_item_sound);
			holder.txtBurn = (TextView) itemView.findViewById(Resources2.Id.txt_burn);
			itemView.setTag(holder);
			if (!TextUtils.isEmpty(message.getChat_id())) {
				viewsByChatId.put(message.getChat_id(), itemView);
			}
		} else {
			itemView = viewsByChatId.get(message.getChat_id());
			holder = (SoundHolder) itemView.getTag();
		}
		if (message.getContent_type().contains("bottle")) {
			holder.imgBottle.setVisibility(View.VISIBLE);
		} else {
			holder.imgBottle.setVisibility(View.GONE);
		}
		holder.txtTime.setText(message.strFormatedTime);
		holder.imgAvatar.setImageResource(Resources2.Drawable2.avatar_default);
		if (message.is_self()) {
			avatarLoader.displayImage(presenter.getSelfAvatar(), holder.imgAvatar);
		} else if (null != presenter.getMessageUser()) {
			if (!TextUtils.isEmpty(presenter.getMessageUser().getAvatar())) {
				avatarLoader.displayImage(
						presenter.getMessageUser().getAvatar(), holder.imgAvatar);
				holder.imgAvatar.setOnClickListener(this);
				ImageUtils.applyTouchFeedback(holder.imgAvatar);
			}
		}
		// Read-once clips show the badge in its read or unread state, taken from the message's
		// read flag.
		if (message.getContent_type().equals("sound_burn")) {
			holder.txtBurn.setVisibility(View.VISIBLE);
			if (message.isMsg_read()) {
				holder.txtBurn
						.setBackgroundResource(Resources2.Drawable2.message_sound_icon_readed);
			} else {
				holder.txtBurn
						.setBackgroundResource(Resources2.Drawable2.message_sound_icon_unread);
			}
		} else {
			holder.txtBurn.setVisibility(View.GONE);
		}
		// Duration is shown followed by a double quote mark, so 7 reads 7".
		holder.txtDuration.setText(message.getDuration() + "\"");
		// Bubble width is 100 dp plus 2 dp per unit of duration, so a duration of 10 gives 120 dp.
		// A 12 dp side margin goes on the left for own messages and on the right for the message
		// user's, plus 12 dp on top.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) AppUtil.dpToPx(context,
				100 + message.getDuration() * 2), FrameLayout.LayoutParams.WRAP_CONTENT);
		if (message.is_self()) {
			params.leftMargin = (int) AppUtil.dpToPx(context, 12);
		} else {
			params.rightMargin = (int) AppUtil.dpToPx(context, 12);
		}
		params.topMargin = (int) AppUtil.dpToPx(context, 12);
		holder.layoutSound.setLayoutParams(params);
		final SoundHolder holderRef = holder;
		holder.layoutSound.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The badge switches to read as soon as the bubble is tapped, before playback has
				// started.
				if (message.getContent_type().equals("sound_burn")) {
					holderRef.txtBurn
							.setBackgroundResource(Resources2.Drawable2.message_sound_icon_readed);
				}
				// The frame animation is the sound image's background; playSound starts it once
				// the player is prepared.
				AnimationDrawable sound_anim = (AnimationDrawable) holderRef.imgSoundAnim
						.getBackground();
				playSound(message, sound_anim);
				message.setMsg_read(true);
				// The completion listener is set on the shared player after playSound and replaces
				// whichever listener an earlier tap installed, so only the latest clip's
				// completion is handled. On completion the animation returns to its first frame.
				// For a read-once clip with a chat id, the presenter is called and the clip's
				// entries are removed from mediaBeans.
				mediaPlayer
						.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
							@Override
							public void onCompletion(MediaPlayer arg0) {
								sound_anim.stop();
								sound_anim.selectDrawable(0);
								if (!TextUtils.isEmpty(message.getChat_id())
										&& message.getContent_type().equals(
												"sound_burn")) {
									presenter.openChatById(message.getChat_id());
									for (int i = 0; i < mediaBeans.size(); i++) {
										if (mediaBeans.get(i).getItem() != null
												&& message.getChat_id() != null
												&& mediaBeans
														.get(i)
														.getItem()
														.getChat_id()
														.equals(message
																.getChat_id())) {
											mediaBeans.remove(i);
										}
									}
								}
							}
						});
			}
		});
		// Same two-item menu as the text and image rows: item 0 passes the chat id to
		// presenter.openChatById.
		holder.layoutSound.setOnLongClickListener(new View.OnLongClickListener() {

			@Override
			public boolean onLongClick(View arg0) {
				AlertDialog dialog = new AlertDialog.Builder(context)
						.setItems(
								new String[]{"删除", "取消"},
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										switch (arg1) {
											case 0 :
												presenter
														.openChatById(message
																.getChat_id());
												break;
											default :
												break;
										}
									}
								}).create();
				dialog.show();
				return true;
			}
		});
		return itemView;
	}

	/**
	 * The guide button goes to the shared onClick, which asks the presenter to show the guide.
	 */
	private View getGuideView(MessageItemB message, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					Resources2.Layout.messages_user_item_guide, parent, false);
		}
		Button btnGuide = (Button) ViewUtils.findView(convertView,
				Resources2.Id.btn_message_chat_guide);
		btnGuide.setOnClickListener(this);
		return convertView;
	}

	/**
	 * Shows a fixed tip string resource regardless of the message content; the close image is
	 * wired to the shared onClick.
	 */
	private View getTipView(MessageItemB message, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					Resources2.Layout.messages_user_item_tip, parent, false);
		}
		ImageView imgClose = (ImageView) ViewUtils.findView(convertView,
				Resources2.Id.img_message_chat_tip_close);
		imgClose.setOnClickListener(this);
		TextView txtContent = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_tip);
		txtContent.setText(Resources2.Strings.widget_message_chat_tip);
		return convertView;
	}

	/**
	 * Rebuilds the view's text so that each URLSpan becomes a LinkSpan over the same range.
	 * clearSpans on the copy drops every span, not just the URLs, so only the new links remain.
	 * Text that is not Spannable is left as it is.
	 */
	private void linkifyUrls(TextView txtView) {
		CharSequence text = txtView.getText();
		if (text instanceof Spannable) {
			Spannable sp = (Spannable) text;
			URLSpan[] urls = sp.getSpans(0, text.length(), URLSpan.class);
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();
			for (int i = 0; i < urls.length; i++) {
				URLSpan us = urls[i];
				LinkSpan urlspan = new LinkSpan(us.getURL());
				style.setSpan(urlspan, sp.getSpanStart(us), sp.getSpanEnd(us),
						Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			txtView.setText(style);
		}
	}

	/**
	 * Pairs the i-th action found in the markup with the i-th URLSpan, in order, and wraps both in
	 * a LinkSpan. The text is only rewritten when there are at least as many URL spans as actions.
	 * With no actions, or with more actions than spans, the Html spans stay untouched. When there
	 * are more spans than actions, the extra links are cleared and not re-added, and as in
	 * linkifyUrls, all other spans are dropped too.
	 */
	private void linkifyAdActions(TextView txtView, List<MesaageAdAction> list) {
		if (list.size() != 0) {
			CharSequence text = txtView.getText();
			if (text instanceof Spannable) {
				Spannable sp = (Spannable) text;
				URLSpan[] urls = sp.getSpans(0, text.length(), URLSpan.class);
				SpannableStringBuilder style = new SpannableStringBuilder(text);
				style.clearSpans();
				if (list.size() <= urls.length) {
					for (int i = 0; i < list.size(); i++) {
						URLSpan us = urls[i];
						LinkSpan urlspan = new LinkSpan(us.getURL(), list
								.get(i).getAction_type());
						style.setSpan(urlspan, sp.getSpanStart(us),
								sp.getSpanEnd(us),
								Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
					}
					txtView.setText(style);
				}
			}
		}
	}

	/**
	 * Starting a refresh reloads the first page through the presenter.
	 */
	@Override
	protected void onRefreshStart() {
		presenter.loadFirstPage();
	}

	/**
	 * Ending a refresh requests the next page from the presenter.
	 */
	@Override
	protected void onRefreshEnd() {
		presenter.loadNextPage();
	}

	/**
	 * Pushes the presenter's current page list into the adapter together with its per-page size
	 * and 0. This only happens when the list is non-empty, so an empty page leaves the shown items
	 * alone.
	 */
	public void loadMore2() {
		if (presenter.getMessagePage().getList().size() > 0) {
			this.updateData(presenter.getMessagePage().getList(), presenter
					.getMessagePage().getPer_page(), 0);
		}
	}

	/**
	 * Shared listener for the guide button and the avatar images, told apart by view id; any other
	 * id does nothing here.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == Resources2.Id.btn_message_chat_guide) {
			presenter.showMaleGuide();
		} else if (v.getId() == Resources2.Id.img_message_chat_avatar) {
			presenter.openProfileForm();
		}
	}

	/**
	 * Wait notice: the time is always set, and the content only when it is non-empty.
	 */
	private View getYfWaitView(MessageItemB message, View convertView,
			ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					Resources2.Layout.messages_user_item_yf_wait, parent, false);
		}
		TextView txt_time = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_time);
		TextView txt_content = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_yf_content);
		txt_time.setText(message.strFormatedTime);
		if (!TextUtils.isEmpty(message.getContent())) {
			txt_content.setText(message.getContent());
		}
		return convertView;
	}

	/**
	 * A tap on the row acts only when the action equals show_match_score: the question id goes to
	 * presenter.declineQuestion and an analytics event is sent. getAction must be non-null.
	 */
	private View getYfNormalView(final MessageItemB message,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					Resources2.Layout.messages_user_item_yf_nomal, parent,
					false);
		}
		TextView txt_time = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_time);
		TextView txt_hint = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_yf_hint);
		TextView txt_content = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_yf_content);
		txt_time.setText(message.strFormatedTime);
		if (!TextUtils.isEmpty(message.getHint())) {
			txt_hint.setText(message.getHint());
			txt_hint.setVisibility(View.VISIBLE);
		} else {
			txt_hint.setVisibility(View.GONE);
		}
		txt_content.setText(message.getContent());
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				if (message.getAction().equals("show_match_score")) {
					presenter.declineQuestion(message.getQid());
					MobclickAgent.onEvent(context, "10002");
				}
			}
		});
		return convertView;
	}

	private View getYfAnswerView(final MessageItemB message,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(
					Resources2.Layout.messages_user_item_yf_nomal_answer,
					parent, false);
		}
		TextView txt_time = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_message_chat_time);
		TextView txt_hint = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_yf_hint);
		TextView txt_content = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_yf_content);
		txt_time.setText(message.strFormatedTime);
		if (!TextUtils.isEmpty(message.getHint())) {
			txt_hint.setText(message.getHint());
			txt_hint.setVisibility(View.VISIBLE);
		} else {
			txt_hint.setVisibility(View.GONE);
		}

		// Colors the first bracketed part red, brackets included. For "Q [A] end", start is 2 and
		// end is 4, so the span covers indices 2 to 5, the text [A]. Without both brackets, the
		// plain content is shown when it is non-empty.
		int start = message.getContent().indexOf("[");
		int end = message.getContent().indexOf("]");
		SpannableStringBuilder stringBuilder = new SpannableStringBuilder(
				message.getContent());
		if (start > -1 && end > -1) {
			stringBuilder.setSpan(new ForegroundColorSpan(Color.RED), start,
					end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			txt_content.setText(stringBuilder);
		} else {
			if (!TextUtils.isEmpty(message.getContent())) {
				txt_content.setText(message.getContent());
			}
		}

		// Any tap on the row sends the question id to presenter.answerQuestion and logs an
		// analytics event.
		convertView.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				presenter.answerQuestion(message.getQid());
				MobclickAgent.onEvent(context, "10001");
			}
		});
		return convertView;
	}

	private View getYfButtonView(final MessageItemB message,
			View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(
					Resources2.Layout.messages_user_item_yf_buttton, parent,
					false);
		}
		TextView view = (TextView) ViewUtils.findView(convertView,
				Resources2.Id.txt_yf_hint);
		Button btn_content = (Button) ViewUtils.findView(convertView,
				Resources2.Id.btn_yf_contnt);
		// Button text follows the current user's sex value: 0 picks the wording with 他, and any
		// other value picks the wording with 她.
		if (ServiceFactory.api().getCurrentUser().getSex() == 0) {
			btn_content.setText("邀请他回答我关心的问题");
		} else {
			btn_content.setText("邀请她回答我关心的问题");
		}
		btn_content.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				presenter.loadInviteQuestions();
				MobclickAgent.onEvent(context, "10000");
			}
		});
		return convertView;
	}

	/**
	 * View references for a normal or gift row, stored as the row's tag; each kind fills only the
	 * fields its layout has.
	 */
	class ItemHolder {
		CircleImageView imgAvatar;
		private TextView txtTime;
		private TextView txtContent;
		private TextView txtBurn;
		private ImageView imgBottle;
		private ImageView imgGiftAnim;
		private ImageView imgGift;
		private TextView txtGiftCount;
		private TextView txtHint;
	}

	/**
	 * Plays a voice message unless recording is in progress, in which case the call does nothing.
	 * If a clip is already playing, every tracked animation is stopped; read-once clips are passed
	 * to presenter.openChatById and dropped from mediaBeans, and the others return to their first
	 * frame. The player is then reset, given the content as its data source and prepared
	 * asynchronously.
	 */
	public void playSound(MessageItemB item, AnimationDrawable drawable) {
		if (!MessageChatWidget.isRecording) {
			if (null == mediaPlayer) {
				mediaPlayer = new MediaPlayer();
			}
			if (null != mediaPlayer && mediaPlayer.isPlaying()) {
				for (int i = 0; i < mediaBeans.size(); i++) {
					mediaBeans.get(i).getDrawable().stop();
					if (mediaBeans.get(i).getItem().getContent_type()
							.equals("sound_burn")) {
						presenter.openChatById(mediaBeans.get(i).getItem()
								.getChat_id());
						mediaBeans.remove(i);
					} else {
						mediaBeans.get(i).getDrawable().selectDrawable(0);
						mediaBeans.get(i).getDrawable().stop();
					}
				}
				mediaPlayer.stop();
			}
			// reset returns the player to the idle state that setDataSource requires, whether or
			// not it was playing.
			mediaPlayer.reset();
			try {
				mediaPlayer.setDataSource(item.getContent());
				mediaPlayer.prepareAsync();
				// Playback, the animation and the new mediaBeans and animations entries happen
				// only once preparation completes. If setDataSource or prepareAsync throws, the
				// exception is printed and the clip does not start.
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

					@Override
					public void onPrepared(MediaPlayer arg0) {
						mediaPlayer.start();
						drawable.start();
						SoundPlayItem mediaBean = new SoundPlayItem(item,
								drawable);
						mediaBeans.add(mediaBean);
						animations.add(drawable);
					}
				});
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalStateException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * Stops and frees the player and drops the reference; a later playSound creates a new one.
	 */
	public void releaseMediaPlayer() {
		if (null != mediaPlayer) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	/**
	 * View references for a voice row, stored as the row's tag.
	 */
	class SoundHolder {
		TextView txtTime;
		TextView txtDuration;
		ImageView imgSoundAnim;
		CircleImageView imgAvatar;
		ImageView imgBottle;
		LinearLayout layoutSound;
		TextView txtBurn;
	}

}
