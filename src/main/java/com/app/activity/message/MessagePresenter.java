/*
 * Turns notification items from NotifyManager into timed UI events. onNotifyItem drops repeats and
 * sorts each item into one of four paths: a badge update, an immediate payment prompt, the
 * question queue or the roll queue. A background loop ticks every two seconds and pulls items from
 * the queues. It hands them to a main-thread Handler, which calls the NotifyView. The queues and
 * tick are shared between the listener and the loop and are guarded by the presenter's own
 * monitor. start must run before resumeRolling, because start creates the queues and the Handler
 * that the loop uses.
 */
package com.app.activity.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.app.activity.base.BasePresenter;
import com.app.activity.contract.NotifyView;
import com.app.model.protocol.NotifiesP;
import com.app.model.protocol.bean.NotifiesItemB;
import com.app.model.protocol.bean.NotifiesItemB.NotifyType;
import com.app.model.protocol.bean.PushB;
import com.app.msg.NotifyListener;
import com.app.msg.NotifyManager;
import com.app.ui.BaseView;
import com.app.util.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class MessagePresenter extends BasePresenter implements NotifyListener
{

	private List<NotifiesItemB> rollQueue = null;
	private List<NotifiesItemB> questionQueue = null;
	private NotifiesItemB currentItem = null;
	private HashSet<String> handledNotifyIds = null;
	private NotifyView view = null;
	private int rollIndex = 0;
	private Thread pollThread = null;
	private boolean running = false;
	private boolean paused = false;
	private boolean rollShown = false;
	/**
	 * Loop counter, incremented once per two-second pass and reset to 0 once it exceeds 3000000.
	 * The intervals below count these ticks.
	 */
	private int tick = 0;
	/**
	 * 5 ticks is about 10 seconds between rolls, and 60 ticks is about 2 minutes between
	 * questions.
	 */
	private final int rollIntervalTicks = 5;
	private final int questionIntervalTicks = 60;
	private final int msgCodeNone = 0;
	private final int msgCodeQuestion = 1;
	private final int msgCodeRoll = 2;
	private final int msgCodePay = 3;
	private Handler handler = null;

	public MessagePresenter(NotifyView iview)
	{

		view = iview;
	}

	/**
	 * ctx is not used. The listener is registered only after the collections exist, because
	 * onNotifyItem writes into them.
	 */
	public void start(Context ctx)
	{

		rollQueue = new ArrayList<NotifiesItemB>();
		questionQueue = new ArrayList<NotifiesItemB>();
		handledNotifyIds = new HashSet<String>();
		NotifyManager.getInstance().start();
		NotifyManager.getInstance().addListener(this);
		ensureHandler();
	}

	@Override
	public void releaseLoader()
	{
		// Unregisters first so no more items arrive, then ends the loop.
		NotifyManager.getInstance().removeListener(this);
		NotifyManager.getInstance().stop();
		stopRolling();
	}

	public void pauseRolling()
	{
		pauseLoop();
	}

	/**
	 * Wakes the paused loop, or starts a new one if none is alive.
	 */
	public void resumeRolling()
	{
		startLoop();
		NotifyManager.getInstance().resume();
		getRequester().setTitleRes(0);
	}

	@Override
	public void onCid(String cid)
	{
		getRequester().savePushCid(cid);
	}

	@Override
	public void onNotifies(NotifiesP notifies)
	{

		if (notifies != null && notifies.getMessage_groups() != null)
		{
			int size = notifies.getMessage_groups().size();
			for (int i = 0; i < size; i++)
			{
				onNotifyItem(notifies.getMessage_groups().get(i));
			}
		}
	}

	private void ensureHandler()
	{

		if (handler == null)
		{
			// Built with no Looper argument, so it runs on the calling thread's Looper, and every
			// NotifyView call happens there.
			handler = new Handler()
			{
				@Override
				public void handleMessage(Message msg)
				{

					super.handleMessage(msg);
					NotifiesItemB data = null;
					if (msg.obj != null)
						data = (NotifiesItemB) msg.obj;
					switch (msg.what)
					{
						case msgCodeQuestion:
							view.showQuestion(data);
							break;
						// A roll message without an item is sent when the roll queue empties, and
						// it shows nothing.
						case msgCodeRoll:
							if (data != null)
								view.showRoll(data);
							break;
						// The payment prompt is shown only when the item's payment type is not in
						// the configured hiddenPayTypes list.
						case msgCodePay:
							if (getRequester().getConfig().hiddenPayTypes.indexOf(data.getPayment_type()) == -1)
								view.showPayShow(data);
							break;

						case msgCodeNone:
							break;
					}

				}
			};
		}
	}

	public void stopRolling()
	{

		// An interrupt during the two-second sleep throws InterruptedException, which reaches the
		// outer catch and ends run.
		running = false;
		if (pollThread != null && pollThread.isAlive())
			pollThread.interrupt();
	}

	public void pauseLoop()
	{
		if (pollThread != null && pollThread.isAlive())
		{
			// paused is set under the pollThread monitor, the same lock startLoop holds while it
			// notifies and clears the flag.
			synchronized (pollThread)
			{
				paused = true;
			}
		}
	}

	public synchronized void clearRollQueue()
	{
		if (rollQueue != null)
			rollQueue.clear();
	}

	private void startLoop()
	{
		if (pollThread != null && pollThread.isAlive())
		{
			synchronized (pollThread)
			{
				// The waiting loop can only resume after this block releases the lock, and by then
				// paused is already false.
				pollThread.notify();
				paused = false;
			}

		}
		else
		{
			pollThread = new Thread()
			{
				@Override
				public void run()
				{

					super.run();
					running = true;
					try
					{
						while (running)
						{
							synchronized (MessagePresenter.this)
							{
								if (tick > 3000000)
									tick = 0;
							}
							// Blocks until startLoop notifies. After waking, the pass carries on
							// with its sleep and poll and does not check the flag again.
							if (paused)
							{

								synchronized (pollThread)
								{
									try
									{
										pollThread.wait();
									}
									catch (InterruptedException e)
									{
										e.printStackTrace();
									}
								}
							}
							Thread.sleep(2000);
							// Uses the same lock as onNotifyItem and clearRollQueue, so the queues
							// and tick are not changed in the middle of a poll.
							synchronized (MessagePresenter.this)
							{
								pollQuestions();
								pollRoll();
								tick += 1;
							}
							Logger.error("MessagePresenter", tick + "");
						}
					}
					catch (Exception e)
					{
						if (Logger.enabled)
							e.printStackTrace();
					}
				}
			};
			pollThread.start();
		}
	}

	private void pollQuestions()
	{

		// Runs only when tick is a multiple of 60, for example at ticks 0, 60 and 120.
		if (tick % questionIntervalTicks == 0)
		{
			long now = currentTimeSeconds();
			int j = 0;

			// drop expired questions, then show the first valid one
			while (questionQueue.size() > 0)
			{
				// j stays 0, so each step looks at the head of the queue. Expired heads are
				// removed until one question is sent or the queue is empty.
				NotifiesItemB data = questionQueue.get(j);
				if (data.getExpire_at() < now)
				{
					questionQueue.remove(j);
					if (Logger.enabled)
						Logger.debugTagged("question", "expire");
				}
				else
				{
					if (Logger.enabled)
						Logger.infoTagged("MessagePresenter", "question:" + data.getQuestion());
					Message msg = handler.obtainMessage();
					msg.what = msgCodeQuestion;
					msg.obj = data;
					handler.sendMessage(msg);
					questionQueue.remove(j);
					break;
				}

			}
		}
	}

	private void pollRoll()
	{

		// The body runs at most once per call, except for expired items. continue retries the same
		// index after a removal, and break ends the call after a send or when tick is not a
		// multiple of 5.
		while (rollQueue.size() > 0)
		{
			rollShown = false;
			if (tick % rollIntervalTicks == 0)
			{
				// Wraps the cursor when removals or a full pass leave it past the end. For
				// example, with size 3, index 3 goes back to 0.
				if (rollIndex >= rollQueue.size())
					rollIndex = 0;
				long now = currentTimeSeconds();
				NotifiesItemB data = rollQueue.get(rollIndex);
				if (data.getExpire_at() < now)
				{
					rollQueue.remove(rollIndex);
					if (Logger.enabled)
						Logger.debugTagged("notify", "expire");
					continue;
				}
				else
				{
					Message msg = handler.obtainMessage();
					msg.what = msgCodeRoll;
					msg.obj = data;
					handler.sendMessage(msg);
					rollIndex++;
					if (Logger.enabled)
						Logger.debugTagged("MessagePresenter", "showroll");
					break;
				}
			}
			break;
		}
		// When the queue is empty, one roll message without an item is sent. rollShown stops
		// repeats until an item arrives again.
		if (rollQueue.size() <= 0)
		{
			if (!rollShown)
			{
				rollShown = true;
				Message msg = handler.obtainMessage();
				msg.what = msgCodeRoll;
				handler.sendMessage(msg);
			}
		}
	}

	private long currentTimeSeconds()
	{
		return System.currentTimeMillis() / 1000;
	}

	@Override
	public BaseView getView()
	{

		return view;
	}

	/**
	 * Records the id and returns true the first time it is seen, and returns false on every later
	 * sighting.
	 */
	public boolean markIfNew(String notifyNo)
	{
		if (handledNotifyIds.contains(notifyNo))
			return false;
		handledNotifyIds.add(notifyNo);
		return true;
	}

	@Override
	public synchronized void onNotifyItem(NotifiesItemB data)
	{
		// VoIP count items skip the repeat check, so a repeated one still refreshes the badge.
		if (data.getType() == NotifyType.NotifyUnReadVoipCount.getValue())
		{
			updateVoipBadge(data.getTotal_unaccepted_voip_num());
			return;
		}
		if (markIfNew(data.getNotify_no()))
		{
			if (data.getType() == NotifyType.NotifyUnReadMsgCount.getValue())
			{
				updateMsgBadge(data.getTotal_unaccepted_num());
				return;
			}
			else if (data.getType() == NotifyType.NotifyPayShow.getValue())
			{
				Message msg = handler.obtainMessage();
				msg.what = msgCodePay;
				msg.obj = data;
				handler.sendMessage(msg);
			}
			else if (data.getType() == NotifyType.NotifyQuestion.getValue())
			{
				// When the first question arrives, tick jumps to 55. The 60-tick check then fires
				// after about six passes, roughly twelve seconds, instead of waiting up to two
				// minutes.
				if (questionQueue.size() == 0)
					tick = questionIntervalTicks - 5;
				questionQueue.add(data);
				return;
			}
			else
			{
				// Any other type updates each badge whose count is positive and then joins the
				// roll queue.
				int totalCount = data.getTotal_unaccepted_num();
				int voipCount = data.getTotal_unaccepted_voip_num();
				if (totalCount > 0)
					updateMsgBadge(totalCount);
				if (voipCount > 0)
					updateVoipBadge(voipCount);
				rollQueue.add(data);
				if (Logger.enabled)
					Logger.debugTagged("MessagePresenter", "rollQueue.size()==" + rollQueue.size());
				return;
			}
		}
	}

	private void updateVoipBadge(int totalCount)
	{
		getRequester().setTabIndex(totalCount);
		getRequester().setProgress(totalCount);
	}

	@Override
	public void onPush(PushB push)
	{
	}

	private void updateMsgBadge(int totalCount)
	{

		getRequester().showToast(totalCount);
		getRequester().setTitleRes(0);
	}

}
