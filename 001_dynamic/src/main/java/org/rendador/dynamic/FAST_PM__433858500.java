/*
 * Runs seven x86 instructions spanning 24 bytes against a Processor in one call. It reads one byte
 * through the SS segment at EBP plus 2674504, derives new EAX, EDX, EBX and EDI values from
 * registers and that byte, writes nextEip through SS at ESP, and computes a new ESP and EIP. Every
 * result is held in locals and written to cpu only after nothing has thrown. A ProcessorException
 * therefore leaves the processor with only the steps before the throwing one applied. The length,
 * count, microcode and position getters describe the same seven instructions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__433858500 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // count is returned on every path, normal or exceptional, and equals getX86Count.
        int count = 7;
        Segment ss;
        // ss is kept for the later write at ESP and the ESP update; seg0 is used only as the
        // segment for the byte read.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 2674504);
        int reg0;
        try
        {
            // The byte read is the first step that can throw, and nothing has been written to cpu
            // at this point.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0, addr0);
        }
        catch (ProcessorException e)
        {
            // When the read throws, only the EDI value derived from EAX is committed, and EIP
            // advances by 2 (the first value in getPositions) before the exception is handed to
            // the processor.
            int ediTemp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(0, cpu.ebp), 2674504);
            cpu.edi = ediTemp;
            cpu.eip += 2;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int memByte = reg0;
        int esp = cpu.esp;
        // nextEip is computed with the block length 24, the value getX86Length reports; it is both
        // the value written through SS at ESP and an input to eipTemp.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        int eaxTemp;
        int edxTemp;
        int xorResult;
        int ebxTemp;
        int espTemp;
        int ediTemp;
        int eipTemp;
        try
        {
            // The write runs first inside the try, so if it throws, none of eaxTemp through
            // eipTemp has been assigned; the catch recomputes the register values itself.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            int eax;
            int alStore;
            // EAX is rebuilt from the original EAX, the read byte and the immediates -128 and 255,
            // which also appear in getMicrocodes.
            eaxTemp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax = cpu.eax, memByte), ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStore), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            edxTemp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int ebx;
            // xorResult is declared outside the try because the parity, zero and sign flag helpers
            // after it read it.
            ebxTemp = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(xorResult = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            espTemp = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            // EDI comes from the original EAX saved in eax, not from eaxTemp.
            ediTemp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            // The new EIP is computed from cs, nextEip and the immediate -1438.
            eipTemp = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1438));
        }
        catch (ProcessorException e)
        {
            // the call faulted: commit the instructions before it, then raise the fault
            int eax;
            int alStore;
            // Repeats the EAX, EDX, EBX and EDI computations of the try block, but leaves ESP and
            // EIP unchanged.
            int eaxFault = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(alStore = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax = cpu.eax, memByte), ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(alStore), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)))), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            int edxFault = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi));
            int ebx;
            int xorFault;
            int ebxFault = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(xorFault = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebx = cpu.ebx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx)));
            int ediFault = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax));
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorFault);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorFault);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorFault);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = ediFault;
            cpu.ebx = ebxFault;
            cpu.edx = edxFault;
            cpu.eax = eaxFault;
            // 19 is the last value in getPositions before the final 24.
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // Flags are computed from xorResult only once the try has completed, and they are set
        // before the registers; addr0_nef_MEM_RESET runs between the two steps, as in the catch
        // path.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(xorResult);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Every register write happens here, after every step that can throw, which lets each
        // catch block commit only partial state.
        cpu.eip = eipTemp;
        cpu.edi = ediTemp;
        cpu.esp = espTemp;
        cpu.ebx = ebxTemp;
        cpu.edx = edxTemp;
        cpu.eax = eaxTemp;
        return count;
    }

    public int getX86Length()
    {
        return 24;
    }

    public int getX86Count()
    {
        return 7;
    }

    public int[] getMicrocodes()
    {
        // Holds 32 entries, one for each entry of getPositions; the immediates 2674504, -128, 255
        // and -1438 used in execute appear in it.
        return new int[]{152, 206, 5, 312, 229, 2674504, 22, 24, 0, 34, 26, -128, 84, 24, 39, 152, 168, 255, 57, 155, 191, 204, 209, 199, 222, 41, 200, 191, 2, 255, -1438, 472};
    }

    public int[] getPositions()
    {
        // The values never decrease and take seven distinct values (2, 8, 10, 15, 17, 19, 24),
        // matching getX86Count. Two of them, 2 and 19, are the EIP advances in the two catch
        // blocks, and the last equals getX86Length.
        return new int[]{2, 2, 8, 8, 8, 8, 8, 8, 8, 10, 10, 10, 10, 10, 10, 15, 15, 15, 15, 15, 15, 17, 17, 19, 19, 19, 19, 19, 24, 24, 24, 24};
    }

    public String getDisplayString()
    {
        StringBuilder builder = new StringBuilder();
        // The output is toString() followed by one line per microcode in the form index, colon,
        // value, so the first line after the header is 0: 152.
        builder.append(toString()).append('\n');
        int[] codes = getMicrocodes();
        for (int i = 0; i < codes.length; i++)
            builder.append(i).append(": ").append(codes[i]).append('\n');

        return builder.toString();
    }
}
