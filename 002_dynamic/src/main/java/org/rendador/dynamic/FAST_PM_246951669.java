/*
 * Runs four x86 instructions as one protected-mode step. ESI is XORed with EAX, and a word is
 * loaded from DS at ECX+2*ESI+48 into AX. EAX is then masked to its low 16 bits, and a near call
 * pushes the return address and jumps backward. New register values live in locals and reach the
 * Processor only after every step succeeds. Each catch block rebuilds and commits just the state
 * of the completed instructions, then points EIP at the faulting one.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_246951669 extends ProtectedModeTemplateBlock
{
    public FAST_PM_246951669()
    {
        super();
    }

    public int execute(final Processor cpu)
    {
        // Same value on every return path, and equal to getX86Count.
        int nextInstruction = 4;
        Segment s1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        // EAX is read once because both the AX store and the XOR build on its value from before
        // the block, and cpu.eax is not written until a commit.
        int eax = cpu.eax;
        int t2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        t2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(t2, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
        // The XOR result stays local while cpu.esi keeps the old value, which lets the catch
        // blocks recompute the XOR from it.
        int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(t2);
        t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2ESI_addr0_esi(t1, esi);
        t1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(t1, 48);
        int t0;
        try
        {
            t0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(s1, t1);
        }
        catch(ProcessorException ee)
        {
            // A move does not change flags, so after a failed load the flags to commit are those
            // of the XOR, recomputed here, and EIP advances 2 bytes past it.
            t2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
            t2 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(t2, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax));
            boolean f0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean f2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(t2);
            boolean f1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(t2);
            boolean f3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(t2);
            boolean f4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_2ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx), esi), 48);
            cpu.setOverflowFlag(f4);
            cpu.setSignFlag(f3);
            cpu.setZeroFlag(f1);
            cpu.setParityFlag(f2);
            cpu.setCarryFlag(f0);
            cpu.esi = esi;
            cpu.eip = cpu.eip+2;
            cpu.handleProtectedModeException(ee);
            return nextInstruction;
        }
        Segment s2 = cpu.ss;
        // ESP is read once and not updated in cpu until the end, so a fault while pushing leaves
        // the stack pointer as it was.
        int t3 = cpu.esp;
        // The return address is the end of the 17-byte block, and the call target is this minus
        // 92, which is eip-75.
        int t4 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 17);
        int t5;
        int t6;
        int t7;
        int t8;
        try
        {
            // The push comes first inside the try, so a fault there happens before the AX store
            // and mask take effect, and the catch block must redo them.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(s2, t3, t4);
            t5 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, t0));
            // For example, with eax 0x12345678 and a loaded word 0xBEEF, the AX store gives
            // 0x1234BEEF and this mask gives 0x0000BEEF; the committed flags come from this AND.
            t5 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t5, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535));
            t6 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t5);
            t7 = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(s2, t3);
            t8 = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, t4, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-92));
        }
        catch(ProcessorException ee)
        {
            t1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax, t0));
            t1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(t1, ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535));
            t2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(t1);
            boolean f0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean f2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(t1);
            boolean f1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(t1);
            boolean f3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(t1);
            boolean f4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(f4);
            cpu.setSignFlag(f3);
            cpu.setZeroFlag(f1);
            cpu.setParityFlag(f2);
            cpu.setCarryFlag(f0);
            cpu.esi = esi;
            cpu.eax = t2;
            // The first three instructions have completed, so the XORed ESI, the masked EAX and
            // the AND flags are committed, and EIP points 12 bytes in, at the call.
            cpu.eip = cpu.eip+12;
            cpu.handleProtectedModeException(ee);
            return nextInstruction;
        }
        boolean f0 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean f2 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(t5);
        boolean f1 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(t5);
        boolean f3 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(t5);
        boolean f4 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(f4);
        cpu.setSignFlag(f3);
        cpu.setZeroFlag(f1);
        cpu.setParityFlag(f2);
        cpu.setCarryFlag(f0);
        // Only here, after every step has succeeded, do EIP, ESI, ESP and EAX receive their new
        // values.
        cpu.eip = t8;
        cpu.esi = esi;
        cpu.esp = t7;
        cpu.eax = t6;
        return nextInstruction;
    }

    public int getX86Length()
    {
        return 17;
    }

    public int getX86Count()
    {
        return 4;
    }

    public int[] getMicrocodes()
    {
        return new int[]
        {204, 192, 41, 207, 191, 14, 308, 325, 3, 48, 9, 12, 0, 152, 168, -1, 57, 155, 191, 2, 255, -92, 472};
    }

    public int[] getPositions()
    {
        return new int[]
        {2, 2, 2, 2, 2, 7, 7, 7, 7, 7, 7, 7, 7, 12, 12, 12, 12, 12, 12, 17, 17, 17, 17};
    }
}
