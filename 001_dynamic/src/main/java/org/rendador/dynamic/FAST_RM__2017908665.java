/*
 * Runs two real-mode instructions as one block: it stores the low byte of eax at bp-11 in the
 * stack segment, then sets eip to the block's end plus the 16-bit immediate 120. Only the store is
 * inside a try; if it faults, nothing has been committed, so the exception is reported with eip
 * unchanged. On success eip is written once, and addr0_nef_MEM_RESET is called before returning 2,
 * the same count that getX86Count gives.
 */
package org.rendador.dynamic;

public class FAST_RM__2017908665
    extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor proc)
    {
        int cs = 2;
        int addr, valtmp;
        org.rendador.emulator.processor.Segment seg;

        seg = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(proc.ss);
        // The address is bp plus the signed byte -11, passed through ADDR_MASK16, and it is
        // computed before the store so the write can use it directly.
        addr = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,proc.ebp),-11));
        // Only AL is taken from eax, matching the byte-sized store.
        valtmp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(proc.eax);
        try {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg, addr, valtmp);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,proc.ebp),-11));
            // the faulting store is the first instruction, so eip stays put
            proc.eip += 0;
            proc.handleRealModeException(e);
            return cs;
        }
        // eip is first advanced by the block length 6, so the jump offset 120 counts from the end
        // of the jump instruction rather than from the block start.
        proc.eip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JUMP_O16_eip_reg0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 6), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(120));
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        return cs;
    }

    public int getX86Length()
    {
        return 6;
    }

    public int getX86Count()
    {
        return 2;
    }

    public int[] getMicrocodes()
    {
        // Twelve entries, paired with getPositions; the values -11 and 120 that execute uses
        // appear among them.
        return new int[] {34,5,7,3,-11,1,66,0,2,13,120,75};
    }

    public int[] getPositions()
    {
        // Every entry up to the store ends at offset 3 and the jump's entries end at 6, so each
        // instruction is 3 bytes.
        return new int[] {3,3,3,3,3,3,3,3,6,6,6,6};
    }

    public String getDisplayString()
    {
        // Lists the block itself, then one line per microcode as index: value.
        StringBuilder sb = new StringBuilder();

        sb.append(this.toString()).append('\n');

        int[] mcodes = getMicrocodes();

        for (int i = 0; i < mcodes.length; i++) {
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        }

        return sb.toString();
    }
}
