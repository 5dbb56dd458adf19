package com.bellelin.basdk.manager;

import android.os.SystemClock;

import com.bellelin.basdk.cmd.BABaseCommand;
import com.bellelin.basdk.cmd.request.BARequest;
import com.bellelin.basdk.cmd.response.BAResponse;
import com.bellelin.basdk.interfaces.BICmdProcess;
import com.bellelin.basdk.interfaces.BIEventListener;
import com.bellelin.basdk.interfaces.BIServiceListener;
import com.bellelin.basdk.utilites.BALog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Routes each response to the managers in the order they were added, until one takes it. Keeps
 * the requests sent through the client until their answer (same order and code) arrives; a
 * request whose send failed, or that got no answer within TIME_OUT, is handed back once to the
 * managers' process.
 */
public class BACmdManager extends BABaseManager implements BIEventListener,
		BALoginManager.LastCmdTimeGetter {
	public static final String TAG = "BACmdManager";

	/** 请求等待回应的最长时间(毫秒), 按 SystemClock.elapsedRealtime 计 */
	static final long TIME_OUT = 20000;
	/** 超时检查的周期(毫秒) */
	private static final long CHECK_PERIOD = 1000;

	/**
	 * Copy-on-write, so addResponse can run while route iterates. The order of adding is the
	 * routing priority.
	 */
	private final List<BICmdProcess> processes = new CopyOnWriteArrayList<BICmdProcess>();
	/** 等待回应的请求, 键为顺序号; 由 this 保护 */
	private final Map<Integer, BARequest> requests = new LinkedHashMap<Integer, BARequest>();
	/**
	 * Uses the same keys as requests. Both maps are always changed together under this lock, so an
	 * order number is in one map only while it is in the other.
	 */
	private final Map<Integer, Long> addTimes = new LinkedHashMap<Integer, Long>();
	/** Managers see one command at a time, whichever thread brings it. */
	private final Object routeLock = new Object();
	private volatile long lastCmdTime;
	private ScheduledExecutorService timer;

	public BACmdManager(BIServiceListener listener) {
		super(listener, null);
		// A single thread, so two timeout checks never overlap.
		timer = Executors.newSingleThreadScheduledExecutor();
		timer.scheduleAtFixedRate(checkTimeOut, CHECK_PERIOD, CHECK_PERIOD, TimeUnit.MILLISECONDS);
	}

	private Runnable checkTimeOut = new Runnable() {
		@Override
		public void run() {
			try {
				// Requests are collected under this lock and routed after it is released, so this
				// lock is never held while routeLock is taken.
				for (BARequest request : takeTimedOut()) {
					BALog.i(TAG, "no answer to " + request.getCmdCode() + " order " + request.getCmdOrder());
					route(request);
				}
			} catch (Exception e) {
				// 异常不能终止定时器
				e.printStackTrace();
			}
		}
	};

	private synchronized List<BARequest> takeTimedOut() {
		List<BARequest> back = new ArrayList<BARequest>();
		long now = SystemClock.elapsedRealtime();
		Iterator<Map.Entry<Integer, Long>> it = addTimes.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry<Integer, Long> entry = it.next();
			// elapsedRealtime does not move when the wall clock is changed. For example, a request
			// added at 5000 ms is due at 25000 ms (25000 - 5000 >= 20000). With the 1 s check, it
			// comes back between 20 and 21 s after adding.
			if (now - entry.getValue() >= TIME_OUT) {
				it.remove();
				back.add(requests.remove(entry.getKey()));
			}
		}
		return back;
	}

	public void addResponse(BICmdProcess process) {
		processes.add(process);
	}

	public synchronized void addRequest(BARequest request) {
		request.setStatus(BARequest.CMD_SENDING);
		requests.put(request.getCmdOrder(), request);
		addTimes.put(request.getCmdOrder(), SystemClock.elapsedRealtime());
	}

	/**
	 * @return the pending request with this order and code, now removed; null if none
	 */
	private synchronized BARequest take(int cmdOrder, short cmdCode) {
		BARequest request = requests.get(cmdOrder);
		// A response with a matching order number but another code leaves the request pending, so
		// it can still time out.
		if (request == null || request.getCmdCode() != cmdCode) {
			return null;
		}
		requests.remove(cmdOrder);
		addTimes.remove(cmdOrder);
		return request;
	}

	/**
	 * 收到的命令: 记下时间, 结清对应的请求, 交给各管理器
	 */
	@Override
	public boolean process(BABaseCommand command) {
		// Wall-clock time, unlike the timeout clock. Every command counts, including one that no
		// manager takes.
		lastCmdTime = System.currentTimeMillis();
		if (command instanceof BAResponse) {
			BARequest request = take(((BAResponse) command).getHead().getCmdOrder(), command.getCmdCode());
			if (request != null) {
				request.setStatus(BARequest.CMD_RESPOSED);
			}
		}
		return route(command);
	}

	private boolean route(BABaseCommand command) {
		synchronized (routeLock) {
			for (BICmdProcess process : processes) {
				// The first manager that returns true ends routing, and later managers never see
				// the command.
				if (process.process(command)) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public synchronized void onCmdSendOK(BARequest request) {
		// Identity check: a send report for a request that was already answered, timed out or
		// reset is ignored.
		if (requests.get(request.getCmdOrder()) == request) {
			request.setStatus(BARequest.CMD_SENDOK);
		}
	}

	/**
	 * A failed request is handed back only while it is still pending, so a request reported again
	 * (the socket reports its whole queue on a lost connection) comes back once.
	 */
	@Override
	public void onCmdSendFailed(BARequest request) {
		synchronized (this) {
			if (requests.get(request.getCmdOrder()) != request) {
				return;
			}
			requests.remove(request.getCmdOrder());
			addTimes.remove(request.getCmdOrder());
			request.setStatus(BARequest.CMD_SENDFAILED);
		}
		// Routed outside the synchronized block, for the same lock order as the timer.
		route(request);
	}

	/**
	 * 最后一次收到命令的时间(毫秒), 没有时为 0
	 */
	@Override
	public long getLastCmdTime() {
		return lastCmdTime;
	}

	public synchronized void reset() {
		requests.clear();
		addTimes.clear();
		lastCmdTime = 0;
	}

	public void exit() {
		reset();
		// shutdownNow cannot be undone, so timeouts stop for good after exit.
		timer.shutdownNow();
	}
}
