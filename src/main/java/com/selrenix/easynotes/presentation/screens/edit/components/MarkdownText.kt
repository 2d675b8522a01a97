/*
 * Turns a markdown string into Compose UI, either as a scrolling full view or as a height-capped
 * preview. Both entry points split the text into lines and feed them to a MarkdownBuilder with
 * heading, list-item and code-block processors. They call parse() before reading its content list,
 * since the content is read only after that call. Each parsed element is then drawn with
 * MarkdownText, or with MarkdownCodeBlock for code blocks. The preview also passes its weight
 * argument to every text element.
 */
package com.selrenix.easynotes.presentation.screens.edit.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MarkdownText(
    text: String,
    modifier: Modifier = Modifier,
    weight: FontWeight = FontWeight.Normal,
    style: FontStyle = FontStyle.Normal,
    fontSize: TextUnit = 16.sp
) {
    // Thin wrapper over Text, so every markdown element shares one place for font size, style and
    // weight.
    Text(text = text, modifier = modifier, fontSize = fontSize, fontStyle = style, fontWeight = weight)
}

@Composable
fun MarkdownCodeBlock(
    code: String,
    modifier: Modifier,
    weight: FontWeight = FontWeight.Normal,
    color: Color = MaterialTheme.colorScheme.surfaceContainerLow
){
    // The Box gets a fresh Modifier, so the caller's modifier never reaches the container; it only
    // styles the inner text.
    Box(
        modifier = Modifier
    ) {
        // Clipping to a 6dp rounded shape gives the code background its rounded corners across the
        // full width.
        Surface(
            modifier = Modifier
                .clip(RoundedCornerShape(6.dp))
                .fillMaxWidth(),
            color = color
        ) {
            // The caller's modifier is extended with 8dp padding, and the font is fixed at 14sp
            // regardless of the caller.
            MarkdownText(code, modifier = modifier.padding(8.dp), weight = weight, fontSize = 14.sp)
        }
    }
}

@Composable
fun MarkdownView(
    markdown: String,
    modifier: Modifier = Modifier,
) {
    // lines() splits on \n, \r\n and \r, and an empty string still yields one empty line.
    val lines = markdown.lines()
    val processors = listOf(
        HeadingProcessor(),
        ListItemProcessor(),
        CodeBlockProcessor()
    )
    // The builder is not remembered, so the whole text is parsed again on each recomposition.
    val builder = MarkdownBuilder(lines, processors)
    builder.parse()

    LazyColumn(
        modifier = modifier
            .padding(16.dp)
            .fillMaxWidth(),
    ) {
        // Items are keyed by index into builder.content, which parse() has already filled.
        items(builder.content.size) {
            when(val content = builder.content[it]) {
                is Heading -> {
                    MarkdownText(
                        text = content.text,
                        modifier = Modifier,
                        weight = FontWeight.Normal,
                        fontSize = when(content.level) {
                            1 -> 24.sp
                            2 -> 20.sp
                            else -> 16.sp
                        }
                    )
                }
                is ListItem -> {
                    MarkdownText(
                        text = "• ${content.text}",
                        modifier = Modifier,
                    )
                }
                is CodeBlock -> {
                    // dropLast(1) removes the final character of the code, so "abc\n" is shown as
                    // "abc".
                    MarkdownCodeBlock(
                        code = content.code.dropLast(1),
                        modifier = Modifier,
                    )
                }
                is NormalText -> {
                    MarkdownText(
                        text = content.text,
                        modifier = Modifier,
                    )
                }
            }
        }
    }
}

@Composable
fun MarkdownPreview(
    markdown: String,
    maxHeight: Dp,
    modifier: Modifier = Modifier,
    weight: FontWeight = FontWeight.Normal
) {
    val lines = markdown.lines()
    val processors = listOf(
        HeadingProcessor(),
        ListItemProcessor(),
        CodeBlockProcessor()
    )
    val builder = MarkdownBuilder(lines, processors)
    builder.parse()

    // heightIn caps the preview at maxHeight, and this Column has no scrolling.
    Column(
        modifier = modifier
            .padding(3.dp)
            .fillMaxWidth()
            .heightIn(max = maxHeight)
    ) {
        // Unlike the LazyColumn view, every element is composed at once, whether or not it fits.
        for(element in builder.content) {
            when(element) {
                is Heading -> {
                    MarkdownText(
                        text = element.text,
                        modifier = Modifier,
                        weight = weight,
                        fontSize = when(element.level) {
                            1 -> 24.sp
                            2 -> 20.sp
                            else -> 16.sp
                        }
                    )
                }
                is ListItem -> {
                    MarkdownText(
                        text = "• ${element.text}",
                        modifier = Modifier,
                        weight = weight
                    )
                }
                is CodeBlock -> {
                    // The color passed here is the same as MarkdownCodeBlock's default.
                    MarkdownCodeBlock(
                        code = element.code.dropLast(1),
                        modifier = Modifier,
                        color = MaterialTheme.colorScheme.surfaceContainerLow
                    )
                }
                is NormalText -> {
                    MarkdownText(element.text, modifier = Modifier, weight = weight)
                }
            }
        }
    }
}
