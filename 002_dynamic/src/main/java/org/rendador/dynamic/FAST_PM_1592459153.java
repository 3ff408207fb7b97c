/*
 * Runs a two-instruction block that moves EBX, through load and store helpers, into EDX and then
 * makes a near call. The call pushes the return address, EIP plus 7, through SS at ESP, and
 * helpers derive the new ESP and the new EIP from the immediate -99858. EIP, ESP and EDX are
 * written to proc only after every step in the try block succeeds.
 */
package org.rendador.dynamic;

public class FAST_PM_1592459153 extends org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock
{
    public int execute(org.rendador.emulator.processor.Processor proc)
    {
        int reg0;
        int startFlags = 2;

        org.rendador.emulator.processor.Segment seg0;
        int addr0;
        int newEsp;
        int newEip;

        seg0 = proc.ss;
        addr0 = proc.esp;
        // The return address is the byte after both instructions; for example, an EIP of 0x1000
        // yields 0x1007.
        int imm32 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(proc.eip, 7);
        try {
            // push the return address
            org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(seg0, addr0, imm32);
            reg0 = proc.ebx;
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            newEsp = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(seg0, addr0);
            newEip = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(proc.cs, imm32, org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-99858));
        } catch (org.rendador.emulator.processor.ProcessorException e) {
            reg0 = proc.ebx;
            reg0 = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(reg0);
            proc.edx = org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0);
            // Any fault in the try block, including one from the push, is reported at the call:
            // EDX still receives the value from EBX, and EIP advances by 2, past the first
            // instruction only.
            proc.eip += 2;
            proc.handleProtectedModeException(e);
            return startFlags;
        }

        // ESP changes only here, so a failed push or call leaves the stack pointer as it was.
        proc.eip = newEip;
        proc.esp = newEsp;
        proc.edx = reg0;

        return startFlags;
    }
    public int getX86Length()
    {
        return 7;
    }
    public int getX86Count()
    {
        return 2;
    }
    public int[] getMicrocodes()
    {
        return new int[]{
            199,
            209,
            2,
            255,
            31214,
            472,
        };
    }
    /**
     * Pairs by index with the six microcodes: two entries of 2 and four of 7, matching the fault
     * offset and the block length.
     */
    public int[] getPositions()
    {
        return new int[]{
            2,
            2,
            7,
            7,
            7,
            7,
        };
    }
}
