/*
 * Runs a two-instruction real-mode block against a Processor. It first writes the 32-bit EAX value
 * as a dword to DS at offset 1132. It then performs a 16-bit software interrupt through vector 28,
 * using the segment held in cpu.idtr. execute keeps every result in locals and copies them into
 * cpu only after every step that can throw a ProcessorException has finished. The accessors report
 * the block's fixed shape: six bytes of code, two instructions, and matching microcode and
 * position arrays that getDisplayString lists.
 */
package org.rendador.dynamic;

public class FAST_RM__1002603171 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        // Returned on success; both exception paths also return 2 after handing the fault to cpu,
        // so the caller sees the same count either way.
        int x86Count = 2;

        {
        org.rendador.emulator.processor.Segment t0seg;

        // The DS segment for the store is taken from cpu.ds.
        t0seg = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);

        int t1v, t1addr;

        // The offset is built from the immediate 1132 on a zero base and then passed through the
        // 16-bit mask step.
        t1addr = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1132));
        t1v = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax);

        // First fault point: nothing in cpu has been changed yet, so the handler leaves EIP at the
        // block start (+0) before passing the exception to cpu.
        try { //exception causing
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(t0seg, t1addr, t1v);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IW_addr0_immediate(0, 1132));
        cpu.eip += 0;
        cpu.handleRealModeException(e);
        return 2;}

        org.rendador.emulator.processor.Segment t2seg;
        int t1ADDR;

        // The interrupt table segment comes from cpu.idtr, and the immediate 28 is the vector
        // number used to index it.
        t2seg = cpu.idtr;
        t1ADDR = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(28);

        int t1EIP, t3v;
        org.rendador.emulator.processor.Segment t1SEG, t3seg;

        try { //exception causing
        // The new EIP and the new CS are both read from the table entry for the vector. The CS
        // call also receives SS, ESP and the current CS, and the inline assignments capture SS and
        // ESP in t3seg and t3v for the push that follows.
        t1EIP = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_hef_INT_O16_A16_idtr_reg0(t2seg, t1ADDR);
        t1SEG = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cs_hef_INT_O16_A16_idtr_reg0_ss_esp_cs(t2seg, t1ADDR, t3seg=cpu.ss, t3v=cpu.esp, cpu.cs);
        // The pushed return address is EIP advanced by the whole 6-byte block. Each flag is passed
        // as a 0/1 int, and IOPL is passed as its raw value.
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_INT_O16_A16_eip_esp_ss_cflag_pflag_aflag_zflag_sflag_tflag_iflag_dflag_oflag_iopl_ntflag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6), t3v, t3seg,
            cpu.getCarryFlag()? 1 : 0, cpu.getParityFlag()? 1 : 0, cpu.getAuxiliaryCarryFlag()? 1 : 0, cpu.getZeroFlag()? 1 : 0, cpu.getSignFlag()? 1 : 0, cpu.eflagsTrap? 1 : 0, cpu.eflagsInterruptEnable? 1 : 0, cpu.eflagsDirection? 1 : 0, cpu.getOverflowFlag()? 1 : 0, cpu.eflagsIOPrivilegeLevel, cpu.eflagsNestedTask? 1 : 0);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The dword store has already completed, so EIP moves 4 bytes to point at the INT that
        // faulted; 4 is where the first instruction ends in getPositions.
        cpu.eip += 4;
        cpu.handleRealModeException(e);
        return 2;}

        // The new ESP and the trap, interrupt-enable and alignment-check values are computed only
        // after the pushes have succeeded.
        int t1ESP = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_INT_O16_A16_esp(t3v);
        boolean t1TFLAG = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.tflag_nef_INT_O16_A16();
        boolean t1IFLAG = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.iflag_nef_INT_O16_A16();
        boolean t1ACFLAG = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.acflag_nef_INT_O16_A16();

        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();


        // Commit point: CS, the flags, EIP and ESP are written together, and both interrupt-enable
        // fields get the same value.
        cpu.cs = t1SEG;
        cpu.eflagsAlignmentCheck = t1ACFLAG;
        cpu.eflagsInterruptEnableSoon = cpu.eflagsInterruptEnable = t1IFLAG;
        cpu.eflagsTrap = t1TFLAG;
        cpu.eip = t1EIP;
        cpu.esp = t1ESP;

        }

        return x86Count;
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
        // Each microcode pairs with the entry at the same index in getPositions; both arrays have
        // eleven entries.
        return new int[]{
        152,
        14,
        49,
        1132,
        1,
        161,
        0,
        2,
        8,
        28,
        100,
        };
    }

    public int[] getPositions()
    {
        // Byte offset reached after each microcode. The first seven end at byte 4, the end of the
        // store, and the last four end at byte 6, the block length.
        return new int[]{
        4,
        4,
        4,
        4,
        4,
        4,
        4,
        6,
        6,
        6,
        6,
        };
    }

    public String getDisplayString()
    {
        // Prints toString() and then one "index: value" line per microcode, for example "0: 152".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }
}
