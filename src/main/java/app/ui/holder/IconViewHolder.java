/*
 * List row holder that inflates the icon item layout and binds it once in the constructor. Each
 * bind then copies a menu item's icon, title and enabled state onto the icon and label views.
 */
package app.ui.holder;

import android.view.ViewGroup;

import carbon.telsafen.widget.MenuView;

import databinding.IconItemBinding;

import resources.Layouts;

public class IconViewHolder extends InflatedViewHolder {

    private final IconItemBinding binding;

    public IconViewHolder(ViewGroup parent) {
        super(parent, Layouts.iconItem);
        binding = IconItemBinding.bind(getView());
    }

    @Override
    public void bind(Object args) {
        // Generic entry point; an argument that is not a MenuView.Item throws ClassCastException.
        bind((MenuView.Item) args);
    }

    public void bind(MenuView.Item item) {
        binding.icon.setImageDrawable(item.getIcon());
        binding.icon.setEnabled(item.isEnabled());
        binding.label.setText(item.getTitle());
        binding.label.setEnabled(item.isEnabled());

        // Tint and background are applied only when non-null; otherwise the icon view keeps its
        // earlier values.
        if (item.getIconTint() != null) {
            binding.icon.setImageTintList(item.getIconTint());
        }

        if (item.getBackground() != null) {
            binding.icon.setBackgroundDrawable(item.getBackground());
        }
    }
}
