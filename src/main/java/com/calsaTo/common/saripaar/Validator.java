/*
 * Collects rules by reflection from the controller's own fields that hold a View and carry
 * @Required or @Regex. Each annotation becomes a RequiredRule or RegexRule with its resolved
 * message, and the rules are sorted. validate checks them in order and stops at the first failure.
 * Both rule types read text through textOf, so views that are not TextViews count as empty.
 */
package com.calsaTo.common.saripaar;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calsaTo.common.saripaar.annotation.Regex;
import com.calsaTo.common.saripaar.annotation.Required;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 表单校验：读取 controller（通常是 Activity）中带 @Required、@Regex 注解的输入框字段，
 * 按注解的 order 依次校验，第一个不通过的规则回调 onFailure，全部通过回调 onSuccess
 */
public class Validator {

	/**
	 * 校验结果回调
	 */
	public interface ValidationListener {
		/** 开始校验前 */
		void preValidation();

		/** 全部通过 */
		void onSuccess();

		/** 第一个不通过的控件与规则 */
		void onFailure(View failedView, Rule<?> failedRule);

		/** 校验被取消 */
		void onValidationCancelled();
	}

	private final Object mController;
	private ValidationListener mValidationListener;

	public Validator(Object controller) {
		if (controller == null) {
			throw new IllegalArgumentException("'controller' cannot be null");
		}
		mController = controller;
	}

	public void setValidationListener(ValidationListener validationListener) {
		mValidationListener = validationListener;
	}

	/**
	 * 同步校验所有带注解的字段
	 */
	public void validate() {
		if (mValidationListener == null) {
			// Every outcome is reported only through the listener, so validating without one is
			// refused.
			throw new IllegalStateException("Set a ValidationListener before validating.");
		}
		mValidationListener.preValidation();
		List<ViewRule> viewRules;
		try {
			viewRules = collectRules();
		} catch (IllegalAccessException e) {
			// preValidation has already run, so an access failure ends the cycle with a cancel
			// callback instead of a result.
			mValidationListener.onValidationCancelled();
			return;
		}
		for (ViewRule viewRule : viewRules) {
			if (!viewRule.rule.isValid(viewRule.view)) {
				mValidationListener.onFailure(viewRule.view, viewRule.rule);
				return;
			}
		}
		mValidationListener.onSuccess();
	}

	private List<ViewRule> collectRules() throws IllegalAccessException {
		List<ViewRule> viewRules = new ArrayList<ViewRule>();
		// Message resource ids can be resolved only when the controller is a Context. Otherwise
		// the literal messages are used.
		Context context = mController instanceof Context ? (Context) mController : null;
		int fieldIndex = 0;
		// getDeclaredFields includes private fields but not inherited ones.
		for (Field field : mController.getClass().getDeclaredFields()) {
			if (!View.class.isAssignableFrom(field.getType())) {
				continue;
			}
			Required required = field.getAnnotation(Required.class);
			Regex regex = field.getAnnotation(Regex.class);
			if (required == null && regex == null) {
				continue;
			}
			field.setAccessible(true);
			View view = (View) field.get(mController);
			if (view == null) {
				// A field with an annotation but no view assigned yet adds no rules.
				continue;
			}
			if (required != null) {
				viewRules.add(new ViewRule(view, required.order(), fieldIndex,
						new RequiredRule(message(context, required.message(),
								required.messageResId()))));
			}
			if (regex != null) {
				viewRules.add(new ViewRule(view, regex.order(), fieldIndex,
						new RegexRule(message(context, regex.message(), regex.messageResId()),
								regex.pattern(), regex.trim())));
			}
			// Incremented only for fields that produced rules, so the indexes stay consecutive.
			fieldIndex++;
		}
		// 先按字段在类中的顺序，同一字段内按 order
		Collections.sort(viewRules, new Comparator<ViewRule>() {
			@Override
			public int compare(ViewRule a, ViewRule b) {
				// Example: field A (index 0) with Required order 2 and Regex order 1 runs Regex,
				// then Required, both before any rule of field B (index 1).
				if (a.fieldIndex != b.fieldIndex) {
					return a.fieldIndex - b.fieldIndex;
				}
				return a.order - b.order;
			}
		});
		return viewRules;
	}

	private static String message(Context context, String message, int messageResId) {
		// A messageResId of 0 means no resource, so the literal message is used.
		if (messageResId != 0 && context != null) {
			return context.getString(messageResId);
		}
		return message;
	}

	private static String textOf(View view) {
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			return text == null ? "" : text.toString();
		}
		return "";
	}

	private static class ViewRule {
		final View view;
		final int order;
		final int fieldIndex;
		final Rule<View> rule;

		ViewRule(View view, int order, int fieldIndex, Rule<View> rule) {
			this.view = view;
			this.order = order;
			this.fieldIndex = fieldIndex;
			this.rule = rule;
		}
	}

	private static class RequiredRule extends Rule<View> {
		RequiredRule(String failureMessage) {
			super(failureMessage);
		}

		@Override
		public boolean isValid(View view) {
			// Text made only of whitespace fails.
			return textOf(view).trim().length() > 0;
		}
	}

	private static class RegexRule extends Rule<View> {
		private final Pattern mPattern;
		private final boolean mTrim;

		RegexRule(String failureMessage, String pattern, boolean trim) {
			super(failureMessage);
			// The pattern is compiled once per collected rule. A bad pattern throws here, and
			// validate catches only IllegalAccessException.
			mPattern = Pattern.compile(pattern);
			mTrim = trim;
		}

		@Override
		public boolean isValid(View view) {
			String text = textOf(view);
			if (mTrim) {
				text = text.trim();
			}
			// matches() requires the whole text to match. Example: "a1" fails "[a-z]". With trim
			// on, " abc " is tested as "abc".
			return mPattern.matcher(text).matches();
		}
	}
}
