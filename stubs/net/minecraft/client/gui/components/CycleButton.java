// Stand-in for Minecraft's cycling button; not the game's code. A press moves to the next value
// and hands it on; the label reads "name: value".
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends Button {
	private final Function<T, Component> valueToText;
	private final List<T> values;
	private final OnValueChange<T> onValueChange;
	private T value;

	private CycleButton(final int x, final int y, final int width, final int height, final Component name, final Builder<T> builder, final OnValueChange<T> onValueChange) {
		super(x, y, width, height, name, null);
		this.valueToText = builder.valueToText;
		this.values = builder.values;
		this.onValueChange = onValueChange;
		this.value = builder.currentValue.get();
	}

	public static <T> Builder<T> builder(final Function<T, Component> valueToText, final Supplier<T> currentValue) {
		return new Builder<>(valueToText, currentValue);
	}

	@Override
	public Component getMessage() {
		return Component.literal(super.getMessage().getString() + ": " + this.valueToText.apply(this.value).getString());
	}

	@Override
	public void onPress() {
		// A press always steps forward here; the game's cycle button steps back while Shift is
		// held.
		this.value = this.values.get((this.values.indexOf(this.value) + 1) % this.values.size());
		this.onValueChange.onValueChange(this, this.value);
	}

	@FunctionalInterface
	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> button, T value);
	}

	public static final class Builder<T> {
		private final Function<T, Component> valueToText;
		private final Supplier<T> currentValue;
		private List<T> values;

		private Builder(final Function<T, Component> valueToText, final Supplier<T> currentValue) {
			this.valueToText = valueToText;
			this.currentValue = currentValue;
		}

		public Builder<T> withValues(final List<T> values) {
			this.values = values;
			return this;
		}

		/**
		 * The game's builder refuses an empty value list here; this one takes any list.
		 */
		public CycleButton<T> create(final int x, final int y, final int width, final int height, final Component name, final OnValueChange<T> onValueChange) {
			return new CycleButton<>(x, y, width, height, name, this, onValueChange);
		}
	}
}
