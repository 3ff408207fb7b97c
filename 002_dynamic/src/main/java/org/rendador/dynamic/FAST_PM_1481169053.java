/*
 * Runs one precompiled protected-mode block against a Processor. It reads two dwords from the
 * stack segment at ESP+32 and ESP+4, combines them with EBP and ECX into EBX and EDX, loads EAX
 * with a constant, and performs a call that pushes a return address and redirects EIP. Every
 * result stays in locals until a single commit at the end. Each of the three try blocks has its
 * own catch, which commits only the registers finished before that point, moves EIP to the
 * matching offset and passes the exception to the processor.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1481169053 extends ProtectedModeTemplateBlock
{
    public int execute(final Processor cpu)
    {
        Segment ss;
        // SS is read once into ss and reused for the second load and for the call, so all three
        // use the same segment object.
        Segment tempSeg0 = seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // The first source address is ESP plus 32, built from a zero base. The original ESP is
        // kept in esp so that every later step uses it unchanged.
        int tempAddr0 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp = cpu.esp), 32);
        int ebxValue;
        try
        {
            ebxValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg0, tempAddr0);
        }
        catch(ProcessorException e)
        {
            // A fault on the first read has committed nothing, so EIP stays at the block start.
            // The address is rebuilt here, but its result is discarded.
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(0, esp), 32);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        Segment tempSeg1 = seg0_nef_LOAD_SEG_SS_ss(ss);
        // The second address starts from the value MEM_RESET returns rather than from a literal
        // zero.
        int tempAddr1 = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 4);
        int edxValue;
        try
        {
            edxValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(tempSeg1, tempAddr1);
        }
        catch(ProcessorException e)
        {
            // The first read succeeded, so its value is committed to EBX and EIP advances 4 bytes
            // before the fault is handled.
            int ebx = ebx_nef_STORE0_EBX_reg0(ebxValue);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ESP_addr0_esp(addr0_nef_MEM_RESET(), esp), 4);
            cpu.ebx = ebx;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // The return address for the call is the current EIP plus the block's 24-byte length.
        int nextEip = eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 24);
        int eax;
        int edxLoaded;
        int ecxLoaded;
        int edxDecremented;
        int edx;
        int ebx;
        int newEsp;
        int newEip;
        try
        {
            // push the return address, then run the register updates ahead of the call
            memorywrite_hef_CALL_O32_A32_ss_esp_eip(ss, esp, nextEip);
            eax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(2338736));
            // EDX becomes the second stack value plus ECX, minus one. For example, 10 and 5 give
            // 15, then 14. The pre-add operands are kept because the carry flag needs them.
            edx = edx_nef_STORE0_EDX_reg0(edxDecremented = reg0_nef_DEC_reg0(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1(edxLoaded = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(edxValue)),
                    ecxLoaded = reg1_nef_LOAD1_ECX_ecx(cpu.ecx))))));
            // EBX becomes the first stack value plus EBP, minus one. No flag is derived from these
            // steps.
            ebx = ebx_nef_STORE0_EBX_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    reg1_nef_LOAD1_EBP_ebp(cpu.ebp))))));
            // ESP and EIP from the call stay in locals until success. The call target comes from
            // nextEip and a fixed immediate.
            newEsp = esp_nef_CALL_O32_A32_ss_esp(ss, esp);
            newEip = eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, nextEip, reg0_nef_LOAD0_ID_immediate(-85455));
        }
        catch(ProcessorException e)
        {
            // If the push or call faults, the register work is redone and committed together with
            // the flags. The call's ESP and EIP are not committed; EIP instead advances 19 bytes.
            int faultEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(2338736));
            int faultEdxLoaded;
            int faultEcxLoaded;
            int faultEdxDecremented;
            int faultEdx = edx_nef_STORE0_EDX_reg0(faultEdxDecremented = reg0_nef_DEC_reg0(reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_ADD_reg0_reg1(faultEdxLoaded = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(edxValue)),
                    faultEcxLoaded = reg1_nef_LOAD1_ECX_ecx(cpu.ecx))))));
            int faultEbx = ebx_nef_STORE0_EBX_reg0(reg0_nef_DEC_reg0(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EBX_ebx(ebx_nef_STORE0_EBX_reg0(ebxValue)),
                    reg1_nef_LOAD1_EBP_ebp(cpu.ebp))))));
            boolean carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(faultEcxLoaded, reg2_nef_ADD_reg0(faultEdxLoaded));
            boolean parity = pflag_nef_DEC_O32_FLAGS_reg0(faultEdxDecremented);
            boolean auxiliary = aflag_nef_DEC_O32_FLAGS_reg0(faultEdxDecremented);
            boolean zero = zflag_nef_DEC_O32_FLAGS_reg0(faultEdxDecremented);
            boolean sign = sflag_nef_DEC_O32_FLAGS_reg0(faultEdxDecremented);
            boolean overflow = oflag_nef_DEC_O32_FLAGS_reg0(faultEdxDecremented);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = faultEbx;
            cpu.edx = faultEdx;
            cpu.eax = faultEax;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return 8;
        }

        // Carry comes from the EDX plus ECX addition. The other five flags come from the
        // decremented EDX.
        boolean carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(ecxLoaded, reg2_nef_ADD_reg0(edxLoaded));
        boolean parity = pflag_nef_DEC_O32_FLAGS_reg0(edxDecremented);
        boolean auxiliary = aflag_nef_DEC_O32_FLAGS_reg0(edxDecremented);
        boolean zero = zflag_nef_DEC_O32_FLAGS_reg0(edxDecremented);
        boolean sign = sflag_nef_DEC_O32_FLAGS_reg0(edxDecremented);
        boolean overflow = oflag_nef_DEC_O32_FLAGS_reg0(edxDecremented);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // This is the commit point: EIP and ESP take the call's results, and EBX, EDX and EAX take
        // their final values.
        cpu.eip = newEip;
        cpu.esp = newEsp;
        cpu.ebx = ebx;
        cpu.edx = edx;
        cpu.eax = eax;
        // Every path returns 8, the same value getX86Count reports.
        return 8;
    }


    /**
     * This is the block's byte length, the same 24 used to compute the return address.
     */
    public int getX86Length()
    {
        return 24;
    }

    public int getX86Count()
    {
        return 8;
    }

    /**
     * The array holds 39 entries, and each one pairs by index with an entry of getPositions.
     */
    public int[] getMicrocodes()
    {
        return new int[] {
                5, 311, 3, 32, 169, 200, 0, 5, 311,
                3, 4, 169, 209, 0, 255, -20560, 155, 199, 271,
                20, 200, 202, 220, 219, 20, 209, 202,
                199, 77, 200, 642, 220, 77, 209, 642,
                2, 255, -19919, 472
        };
    }


    /**
     * Offsets rise from 4 to 24. The values 4 and 19 are the EIP advances used by the fault
     * handlers.
     */
    public int[] getPositions()
    {
        return new int[] {
                4, 4, 4, 4, 4, 4,
                4, 8, 8, 8, 8, 8,
                8, 8, 13, 13, 13, 15,
                15, 15, 15, 15, 17, 17,
                17, 17, 17, 18, 18, 18,
                18, 19, 19, 19, 19, 24,
                24, 24, 24
        };
    }

}
