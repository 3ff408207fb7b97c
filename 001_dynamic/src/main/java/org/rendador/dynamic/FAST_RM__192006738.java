/*
 * Runs a two-instruction real-mode block of 6 bytes: a word load from SS:[BP-6] into AX, then a
 * 16-bit near CALL. The load and the CALL's stack write both happen before any register is
 * committed. A ProcessorException from the load leaves EIP at the block start, while one from the
 * stack write commits AX and moves EIP onto the CALL before handleRealModeException runs. On
 * success AX, SP and EIP are written back and getX86Count is returned.
 */
package org.rendador.dynamic;

public class FAST_RM__192006738 extends org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock
{

public int execute(org.rendador.emulator.processor.Processor cpu)
{
    int eax, esp, ebp, eip;
    org.rendador.emulator.processor.Segment ss, seg0;

    eax = cpu.eax;
    ebp = cpu.ebp;
    esp = cpu.esp;
    eip = cpu.eip;
    ss = cpu.ss;

    int t0 = 0;
    int a0 = 0;
    int nextEip;

    seg0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,ebp);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(a0,-6);
    a0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(a0);
    try {
        // The address is BP plus -6 after the mask step; with BP=0x0010 the word is read at
        // SS:0x000A.
        t0 = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,a0);
    } catch (org.rendador.emulator.processor.ProcessorException e) {
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,ebp),-6));
        // Adds nothing, because the load is the first instruction, so EIP already points at it and
        // no register has changed.
        eip += 0;

        cpu.eip = eip;

        cpu.handleRealModeException(e);
        return getX86Count();
    }

    // The return address is EIP plus the full 6 bytes, the point just after the CALL; it is both
    // pushed and used as the base of the target.
    nextEip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip,6);
    try {
        // The write uses the unchanged esp and SP is adjusted only afterwards, so a faulting push
        // leaves cpu.esp untouched.
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss,esp,nextEip);
    } catch (org.rendador.emulator.processor.ProcessorException e) {
        eax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,t0);
        org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // 3 ends the load in getPositions, so EIP lands on the CALL while the completed load's AX
        // is kept.
        eip += 3;

        cpu.eip = eip;
        cpu.eax = eax;

        cpu.handleRealModeException(e);
        return getX86Count();
    }
    eax = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,t0);

    esp = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp);

    // The new EIP comes from nextEip and the immediate 65230, combined by the CALL method.
    eip = org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(nextEip,org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(65230));

    org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();

    cpu.eip = eip;
    cpu.esp = esp;
    cpu.eax = eax;

    return getX86Count();
}
        /**
         * Six bytes and two instructions; getPositions gives 3 for the load's microcodes and 6 for
         * the CALL's.
         */
        public int getX86Length() {return 6;}
        public int getX86Count() {return 2;}
        public int[] getMicrocodes() {
            return new int[] {5, 7, 3, -6, 1, 9, 12, 0, 2, 13, 65230, 28 };
        }

        public int[] getPositions() {
            return new int[] {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 6, 6 };
        }

        public String getDisplayString() {
            StringBuilder s = new StringBuilder();
            s.append(toString()).append('\n');
            int[] m = getMicrocodes();
            for (int i = 0; i < m.length; i++)
                s.append(i).append(": ").append(m[i]).append('\n');
            return s.toString();
        }
    }
