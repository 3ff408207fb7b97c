/*
 * Runs a fixed five-instruction real-mode sequence as one compiled block: mov sp, bp, then three
 * 16-bit pops into bp, di and si, then a near return. Every new register value is held in locals,
 * and the Processor fields are written only after the return address has been read. A fault
 * part-way through therefore leaves the earlier instructions committed and the later ones
 * untouched. Each catch writes back exactly the instructions finished before it, advances eip by
 * their byte length, and hands the exception to handleRealModeException. The getters describe the
 * same block: 6 bytes, 5 instructions, and a microcode list paired with the byte offsets where
 * each instruction ends.
 */
package org.rendador.dynamic;

public class FAST_RM__2016133561
    extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor proc)
    {
        // The value 5 is returned on every path, fault or not, and matches getX86Count.
        int cs = 5;
        int ebp, bp, di, si, ret;
        // All pops read through this one stack segment, captured once at entry.
        org.rendador.emulator.processor.Segment seg = proc.ss;

        // mov sp, bp
        int addr0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(proc.esp, org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp = proc.ebp));
        try {
            // The popped word stays in a local; proc.ebp changes only when a later step commits
            // it.
            bp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg, addr0);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // commit the completed instructions, then point eip at the faulting one
            proc.esp = addr0;
            // 2 is the byte length of mov sp, bp, the only instruction finished at this point.
            proc.eip += 2;
            proc.handleRealModeException(e);
            return cs;
        }
        // The stack pointer after the first pop is derived from addr0, not from proc.esp, so
        // nothing has been committed yet.
        int addr1 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(addr0));
        try {
            di = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg, addr1);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // Only mov and pop bp have finished, so bp is merged into the ebp captured at entry
            // and eip moves 3 bytes past them.
            proc.ebp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            proc.esp = addr1;
            proc.eip += 3;
            proc.handleRealModeException(e);
            return cs;
        }
        int addr2 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(addr1));
        try {
            si = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(seg, addr2);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            // valtmp is derived from the entry ebp before any proc field is written; the 4 bytes
            // cover mov, pop bp and pop di.
            int valtmp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            proc.edi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, di);
            proc.ebp = valtmp;
            proc.esp = addr2;
            proc.eip += 4;
            proc.handleRealModeException(e);
            return cs;
        }
        int addr3 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(addr2));
        try {
            // The return address is read before sp moves past it; if the read faults, all three
            // pops are committed and eip advances 5 bytes to point at the ret.
            ret = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(seg, addr3);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            int valtmp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
            int esi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi, si);
            proc.edi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, di);
            proc.esi = esi;
            proc.ebp = valtmp;
            proc.esp = addr3;
            proc.eip += 5;
            proc.handleRealModeException(e);
            return cs;
        }
        // On the success path sp steps past the return address and every register is committed
        // together, with eip taking the popped address instead of an advance by length.
        int esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(addr3);
        int valtmp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp, bp);
        int esi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(proc.esi, si);
        int edi = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(proc.edi, di);
        proc.eip = ret;
        proc.edi = edi;
        proc.esi = esi;
        proc.ebp = valtmp;
        proc.esp = esp;
        return cs;
    }

    public int getX86Length()
    {
        // Total byte length; getPositions shows the last instruction ending at offset 6.
        return 6;
    }

    public int getX86Count()
    {
        return 5;
    }

    public int[] getMicrocodes()
    {
        // Thirteen entries, paired index by index with getPositions, which has the same length.
        return new int[] {31,33,11,17,10,11,47,10,11,40,10,2,32};
    }

    public int[] getPositions()
    {
        // Each entry is the byte offset where the matching microcode's instruction ends: 2 for
        // mov, then 3, 4 and 5 for the pops, and 6 for ret. These are the same steps that
        // execute's catch blocks add to eip.
        return new int[] {2,2,3,3,3,4,4,4,5,5,5,6,6};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();

        // Lists the block itself, then one line per microcode as index: value, for example 0: 31.
        sb.append(this.toString()).append('\n');

        int[] mcodes = getMicrocodes();

        for (int i = 0; i < mcodes.length; i++) {
            sb.append(i).append(": ").append(mcodes[i]).append('\n');
        }

        return sb.toString();
    }
}
