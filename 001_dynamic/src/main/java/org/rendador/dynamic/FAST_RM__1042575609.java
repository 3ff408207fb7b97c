/*
 * Runs a three-instruction real-mode block. It loads a word from SS at BP-2 into AX and subtracts
 * a word read from ES at BX+6 to produce flags, without storing the difference. It then passes the
 * carry and zero results to a JA step with displacement 51 past the 9-byte block. Each of the two
 * memory reads has a handler that commits what the earlier instructions produced and points EIP at
 * the faulting instruction. Flags and EAX are written to cpu at the end, after EIP has already
 * been set by the branch.
 */
package org.rendador.dynamic;

public class FAST_RM__1042575609 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor cpu)
    {
        int x86Count = 3;

        {
        org.rendador.emulator.processor.Segment t0seg;

        t0seg = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);

        int t1addr;

        // The offset is BP minus 2 on a zero base, passed through the 16-bit mask, and it is read
        // through the SS segment in t0seg.
        t1addr = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));

        int t2v;

        // First fault point: nothing has been committed yet, so EIP stays at the block start (+0).
        try { //exception causing
        t2v = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(t0seg, t1addr);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, cpu.ebp), -2));
        cpu.eip += 0;
        cpu.handleRealModeException(e);
        return 3;}

        org.rendador.emulator.processor.Segment t3seg;

        t3seg = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(cpu.es);

        int t4addr;

        // The second operand's offset is BX plus 6, masked to 16 bits, and it is read through ES.
        t4addr = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 6));

        int t5v;

        try { //exception causing
        t5v = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(t3seg, t4addr);
        } catch (org.rendador.emulator.processor.ProcessorException e) {
        // The AX load finished before this fault, so the handler rebuilds EAX with the loaded word
        // in its low 16 bits and stores it. It then moves EIP 3 bytes to the compare, which
        // matches position 3 in getPositions.
        int t6ieax;

        t6ieax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, t2v);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), cpu.ebx), 6));
        cpu.eax = t6ieax;
        cpu.eip += 3;
        cpu.handleRealModeException(e);
        return 3;}

        int t6ieax;

        // Same EAX rebuild as on the fault path. Here it feeds the compare and is committed at the
        // end.
        t6ieax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax, t2v);

        int t7v, t8v, t13v;

        boolean t9FLAGS, t10FLAGS, t11FLAGS, t12FLAGS, t14FLAGS, t15FLAGS;

        // One expression does both the compare and the branch. Java evaluates arguments left to
        // right, so t7v (AX minus the ES word) is assigned inside the carry argument before the
        // zero argument reads it. The JA step receives EIP advanced by 9 and the displacement 51.
        // t10FLAGS and t9FLAGS are captured inline so the later flag writes can reuse them.
        cpu.eip=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_JA_O8_eip_reg0_cflag_zflag(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 9), org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(51), t10FLAGS=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.cflag_nef_SUB_O16_FLAGS_reg0(t7v=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(t8v=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(t6ieax), t5v)), t9FLAGS=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.zflag_nef_SUB_O16_FLAGS_reg0(t7v));
        t11FLAGS = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.pflag_nef_SUB_O16_FLAGS_reg0(t7v);
        // The auxiliary and overflow steps also need the second operand t5v and t13v, which is
        // derived from the original AX value t8v.
        t12FLAGS = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.aflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t7v, t5v, t13v=org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg2_nef_SUB_reg0(t8v));
        t14FLAGS = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.sflag_nef_SUB_O16_FLAGS_reg0(t7v);
        t15FLAGS = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.oflag_nef_SUB_O16_FLAGS_reg0_reg1_reg2(t7v, t5v, t13v);

        // The memory reset step runs only on the success path, after both reads and all six flags
        // have been computed.
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();






        // All six flags are committed from the compare and then EAX is written; the difference t7v
        // itself is never stored.
        cpu.setOverflowFlag(t15FLAGS);
        cpu.setSignFlag(t14FLAGS);
        cpu.setZeroFlag(t9FLAGS);
        cpu.setAuxiliaryCarryFlag(t12FLAGS);
        cpu.setParityFlag(t11FLAGS);
        cpu.setCarryFlag(t10FLAGS);
        cpu.eax = t6ieax;

        }

        return x86Count;
    }

    public int getX86Length()
    {
        return 9;
    }

    public int getX86Count()
    {
        return 3;
    }

    public int[] getMicrocodes()
    {
        // 22 microcodes, matched index by index with getPositions: 8 end at byte 3, 10 at byte 7
        // and 4 at byte 9.
        return new int[]{
        5,
        7,
        3,
        -2,
        1,
        9,
        12,
        0,
        6,
        59,
        18,
        3,
        6,
        1,
        52,
        16,
        36,
        0,
        2,
        8,
        51,
        98,
        };
    }

    public int[] getPositions()
    {
        return new int[]{
        3,
        3,
        3,
        3,
        3,
        3,
        3,
        3,
        7,
        7,
        7,
        7,
        7,
        7,
        7,
        7,
        7,
        7,
        9,
        9,
        9,
        9,
        };
    }

    public String getDisplayString()
    {
        // Prints toString() and then one "index: value" line per microcode, for example "3: -2".
        StringBuilder builder = new StringBuilder();
        builder.append(toString()).append('\n');
        int[] microcodes = getMicrocodes();
        for (int i = 0; i < microcodes.length; i++) {
            builder.append(i).append(": ").append(microcodes[i]).append('\n');
        }

        return builder.toString();
    }
}
