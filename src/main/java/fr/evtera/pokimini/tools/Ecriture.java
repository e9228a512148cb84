package fr.evtera.pokimini.tools;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;

public class Ecriture {

    private GlyphLayout size;
    private String text;
    private ColorFactory color;
    private float sizeHeight;
    private float sizeWidth;
    private BitmapFont font;
    private String police;
    private FreeTypeFontGenerator generator;
    private FreeTypeFontGenerator.FreeTypeFontParameter parameterLoading;

    public Ecriture(String textInput, int sizeInput, String police, String colorPick) {

        this.text = textInput;
        this.color = new ColorFactory(colorPick);
        this.police = police;
        // Loads fonts/<police>.ttf. The generator is kept so updateFont can build fonts at other
        // sizes.
        generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/" + this.police + ".ttf"));
        parameterLoading = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameterLoading.size = sizeInput;
        font = generator.generateFont(parameterLoading);
        font.setColor(color.getColor());
        // Measures the text once so getSizeWidth and getSizeHeight have values before any update.
        size = new GlyphLayout(font,text);
    }

    /**
     * met à jour le texte de Writing
     * @param newText le nouveau text 
     */
    public void updateWriting(String newText) {

        this.text = newText;
        // Keeps the current font and only measures the new text again.
        size.setText(font, newText);
    }

    /**
     * met à jour le Texte et sa taille
     * @param newText le nouveau text 
     */
    public void updateFont(String newText,int newSize) {

        parameterLoading.size = newSize;
        // Builds a new BitmapFont at newSize in the text's colour, in place of the old one. The
        // text is then measured with that font.
        this.font.dispose();
        this.font = generator.generateFont(parameterLoading);
        this.font.setColor(color.getColor());
        this.text = newText;
        size.setText(font, newText);
    }

    public String getText() {

        return this.text;
    }

    public BitmapFont getFont() {

        return this.font;
    }

    /**
     * Width of the last measured text, in font pixels.
     */
    public float getSizeWidth() {

        return size.width;
    }

    public float getSizeHeight() {

        return size.height;
    }

    public Color getColor() {
        
    	return this.color.getColor();
    }
}
