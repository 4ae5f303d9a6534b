/*
 * Holds the settings that LoggerManager turns into a log4j logger, an output file and its
 * appenders. It is also the key of LoggerManager's logger cache, so equals and hashCode decide
 * when two configs share one logger. Fields start with defaults: app and name "ed-unknown", level
 * INFO, daily on, line info on and Cat on.
 */
package com.renlaria.ed.logger;

/**
 * 构造log的要素：应用名字， 分类， 名字， 日志等级， 是否按天切分， 是否错误日志， 是否永久日志（perm）
 * 
 * 
 */
public class LoggerConfig {

	// 应用名字
	private String app = "ed-unknown";
	// 分类
	private String category;
	// log名字
	private String name = "ed-unknown";
	// log的等级
	private LoggerLevel level = LoggerLevel.INFO;
	// 是否按天切割
	private boolean isDaily = true;
	// 是否是错误日志（文件名加_err后缀）
	private boolean isError = false;
	// 是否是永久日志（文件名加_perm后缀）
	private boolean isPerm = false;
	// 是否有行信息 默认是有的 可以通过这个开关消除行信息
	private boolean hasLineInfo = true;
	// 是否打开Cat
	private boolean catEnabled = true;

	public boolean isCatEnabled() {
		return catEnabled;
	}

	public void setCatEnabled(boolean catEnabled) {
		this.catEnabled = catEnabled;
	}

	public String getApp() {
		return app;
	}

	public void setApp(String app) {
		this.app = app;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isDaily() {
		return isDaily;
	}

	public void setDaily(boolean isDaily) {
		this.isDaily = isDaily;
	}

	public boolean isError() {
		return isError;
	}

	public void setError(boolean isError) {
		this.isError = isError;
	}

	public boolean isPerm() {
		return isPerm;
	}

	public void setPerm(boolean isPerm) {
		this.isPerm = isPerm;
	}

	public LoggerLevel getLevel() {
		return level;
	}

	public void setLevel(LoggerLevel level) {
		this.level = level;
	}

	public boolean isHasLineInfo() {
		return hasLineInfo;
	}

	public void setHasLineInfo(boolean hasLineInfo) {
		this.hasLineInfo = hasLineInfo;
	}

	/**
	 * The hash sums app, name, level and category (when not null), so app, name and level must not
	 * be null. A config must not be changed after it is passed to LoggerManager.getLogger, or the
	 * cached entry can no longer be found.
	 */
	@Override
	public int hashCode() {
		int hash = app.hashCode() + name.hashCode() + level.hashCode();
		if (category != null)
			hash += category.hashCode();
		return hash;
	}

	@Override
	public boolean equals(Object obj) {
		// hasLineInfo and catEnabled are not compared, so two configs that differ only in those
		// get the same cached logger, set up by whichever config came first.
		if (obj instanceof LoggerConfig) {
			LoggerConfig config = (LoggerConfig) obj;
			if (config.getApp().equals(app)
					&& ((category == null && config.getCategory() == null) || (category != null
							&& config.getCategory() != null && config
							.getCategory().equals(category)))
					&& config.getName().equals(name)
					&& config.getLevel().equals(level)
					&& config.isDaily() == isDaily
					&& config.isError() == isError
					&& config.isPerm() == isPerm)
				return true;
		}
		return false;
	}
}
