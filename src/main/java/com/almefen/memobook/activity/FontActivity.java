/*
 * Lists the fonts in C.FONT_LIST with their download state and lets the user start, resume or
 * repeat a download through DownloadService. initDatas marks an entry present when its path equals
 * one of the names from FileUtil.getFontFiles, and the adapter derives each row's icon and
 * progress bar from the exist flag and download status. The activity registers with EventBus in
 * setData and unregisters in onDestroy; while registered, each FontBean event on the main thread
 * copies its state into the row with the same path. Taps change a row's bean and start the
 * service, but the list redraws only from onDownload.
 */
package com.almefen.memobook.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.almefen.memobook.R;
import com.almefen.memobook.base.BaseActivity;
import com.almefen.memobook.bean.FontBean;
import com.almefen.memobook.constant.C;
import com.almefen.memobook.service.DownloadService;
import com.almefen.memobook.util.FileUtil;
import com.almefen.memobook.util.LogUtil;
import com.almefen.memobook.widget.CustomDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
* 字体下载列表
* */
public class FontActivity extends BaseActivity {
	private static final String TAG = "FontActivity";
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	/**
	 * One entry per C.FONT_LIST index, built in that order; C.FONT_NAME_LIST is read at the same
	 * index, so it needs at least as many entries.
	 */
	private List<FontBean> fontList = new ArrayList<FontBean>();
	// 正常返回
	public static final int DOWNLOAD_SUCCESS = 1;
	// 失败
	public static final int DOWNLOAD_FAIL = -1;
	// 开始下载
	public static final int START = 0;
	// 下载中
	public static final int DOWNLOADING = 2;
	// 暂停
	public static final int DOWNLOAD_PAUSE = 3;

	@Override
	protected int getLayout() {
		return R.layout.activity_font;
	}

	@Override
	protected void setData() {
		// Must stay paired with the unregister in onDestroy, or the bus keeps calling a destroyed
		// activity.
		EventBus.getDefault().register(this);
		initToolBar();
		initDatas();
		initRecycler();
	}

	private void initDatas() {
		// May be null; isFileExist then reports every font as missing.
		String[] ttfFiles = FileUtil.getFontFiles(mActivity);
		// 字体是否存在
		for (int i = 0; i < C.FONT_LIST.length; i++) {
			if (isFileExist(ttfFiles, C.FONT_LIST[i])) {
				// The two branches differ only in the last constructor argument, the exist flag.
				fontList.add(new FontBean(C.FONT_NAME_LIST[i],C.FONT_LIST[i], false, true));
			}else{
				fontList.add(new FontBean(C.FONT_NAME_LIST[i],C.FONT_LIST[i], false, false));
			}
		}
	}

	/**
	 * Linear scan with exact string equality; a null array or empty path gives false. Example:
	 * {"a.ttf", "b.ttf"} with "b.ttf" matches at index 1 and returns true.
	 */
	public boolean isFileExist(String[] ttfFiles, String path){
		if(ttfFiles != null && !TextUtils.isEmpty(path)){
			for(int i=0; i<ttfFiles.length; i++){
				if(path.equals(ttfFiles[i])){
					return true;
				}
			}
		}
		return false;
	}

	private void initToolBar() {
		mToolbar.setTitle(getString(R.string.font));
		setSupportActionBar(mToolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setHomeAsUpIndicator(R.drawable.icon_back);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressedSupport();
			}
		});
	}

	/**
	 * Rows are matched by path, and every matching row takes all five fields from the event.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDownload(FontBean fontBean) {
		for (int i = 0; i < fontList.size(); i++) {
			if (fontBean.getPath().equals(fontList.get(i).getPath())){
				fontList.get(i).setName(fontBean.getName());
				fontList.get(i).setCheck(fontBean.isCheck());
				fontList.get(i).setExist(fontBean.isExist());
				fontList.get(i).setDownloadStatus(fontBean.getDownloadStatus());
				fontList.get(i).setProgress(fontBean.getProgress());
				// Redraws the whole list once per matching row.
				mFontAdapter.notifyDataSetChanged();
			}
		}
	}

	/*
     * 布局初始化
     * */
	private void initRecycler() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
		mFontAdapter = new FontAdapter();
		mRecyclerView.setAdapter(mFontAdapter);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	FontAdapter mFontAdapter;

	class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder>{

		@Override
		public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return new FontViewHolder(LayoutInflater.from(mActivity).inflate(R.layout.item_font_layout, parent, false));
		}

		@Override
		public void onBindViewHolder(final FontViewHolder holder, final int position) {
			final FontBean fontBean = fontList.get(position);
			// Holders are recycled, so progress and visibility are reset first; otherwise a
			// previous row's bar could show here.
			holder.progressBar.setProgress(0);
			holder.progressBar.setVisibility(View.GONE);

			// An existing file wins over any status and shows the complete icon.
			if (fontBean.isExist()){
				holder.download.setImageResource(R.drawable.ic_download_complete);
				holder.progressBar.setVisibility(View.GONE);
			}else{
				switch (fontBean.getDownloadStatus()) {
					case START:
						holder.progressBar.setVisibility(View.VISIBLE);
						break;
					case DOWNLOAD_FAIL:
						holder.download.setImageResource(R.drawable.ic_download);
						holder.progressBar.setVisibility(View.VISIBLE);
						break;
					case DOWNLOAD_SUCCESS:
						holder.download.setImageResource(R.drawable.ic_download_complete);
						holder.progressBar.setVisibility(View.GONE);
						break;
					case DOWNLOADING:
						// The bean's progress is passed straight to the bar, so it must be on the
						// bar's scale.
						holder.progressBar.setProgress(fontBean.getProgress());
						holder.progressBar.setVisibility(View.VISIBLE);
						break;
					case DOWNLOAD_PAUSE:
						holder.progressBar.setProgress(fontBean.getProgress());
						holder.progressBar.setVisibility(View.VISIBLE);
						break;
				}
			}
			holder.font_name.setText(fontBean.getName());
			// The listener is rebound on every bind so a tap acts on the bean now shown in this
			// holder.
			holder.bind(fontBean);
		}

		@Override
		public int getItemCount() {
			return fontList.size();
		}

		class FontViewHolder extends RecyclerView.ViewHolder {

			public ProgressBar progressBar;
			public ImageView download;
			public TextView font_name;

			public FontViewHolder(View itemView) {
				super(itemView);
				progressBar = itemView.findViewById(R.id.progressbar);
				download = itemView.findViewById(R.id.download);
				font_name = itemView.findViewById(R.id.font_name);
			}

			public void bind(FontBean fontBean){
				setListener(fontBean);
			}

			private void setListener(final FontBean fontBean) {
				download.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						LogUtil.d(TAG, "status：" + fontBean.getDownloadStatus());
						// START or DOWNLOAD_SUCCESS with an existing file asks before downloading
						// again. Fail and pause resume the download, and taps while DOWNLOADING
						// are ignored.
						switch (fontBean.getDownloadStatus()) {
							case START:
								if (fontBean.isExist()){
									showDownloadDialog(fontBean);
								}else{
									fontBean.setDownloadStatus(DOWNLOADING);
									startDownload(fontBean);
								}
								break;
							case DOWNLOAD_FAIL:
							case DOWNLOAD_PAUSE:
								startDownload(fontBean);
								fontBean.setDownloadStatus(DOWNLOADING);
								break;
							case DOWNLOADING:
								break;
							case DOWNLOAD_SUCCESS:
								showDownloadDialog(fontBean);
								break;
						}
					}
				});
			}

			private void showDownloadDialog(final FontBean fontBean) {
				// The negative button carries the confirm action that marks the row downloading and
				// starts the download. The positive button only dismisses the dialog.
				CustomDialog alertDialog = new CustomDialog.Builder(mActivity)
						.setTitle("文件下载")
						.setMessage("文件已经存在确定要重新下载吗？")
						.setNegativeButton("确定", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Clearing exist lets onBindViewHolder show the row by its status
								// instead of as complete.
								fontBean.setExist(false);
								fontBean.setDownloadStatus(DOWNLOADING);
								startDownload(fontBean);
								dialog.dismiss();
							}
						})
						.setPositiveButton("取消", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						}).create();
				// Cancelling by back or an outside touch leaves the bean untouched, just like the
				// cancel button.
				alertDialog.setCanceledOnTouchOutside(true);
				alertDialog.setCancelable(true);
				alertDialog.show();
			}

			public void startDownload(FontBean fontBean) {
				Intent intent = new Intent(mActivity, DownloadService.class);
				// The whole bean goes as an extra, so FontBean must be Serializable or Parcelable.
				intent.putExtra(C.FONT_DOWNLOAD, fontBean);
				startService(intent);
			}
		}
	}
}
