/*
 * Runs a fixed sequence of ten x86 instructions in protected mode as one Java method: four pushes
 * of EBX, ECX, EDX and ESI, ESP reduced by 12 with SUB flags, a DWORD load from DS into ESI, three
 * register moves and a near call. getMicrocodes and getPositions are parallel 31-entry arrays over
 * the same sequence. execute keeps every result in locals and writes to the Processor only at the
 * end or in a fault handler. Each handler commits the instructions that finished before the
 * faulting one, sets EIP to that instruction's offset and passes the exception to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1125068896 extends ProtectedModeTemplateBlock {

    public FAST_PM__1125068896() {
    }

    /**
     * Byte length of the whole sequence. execute also advances EIP by this 27 to form the call's
     * return address.
     */
    public int getX86Length()  {
        return 27;
    }

    /**
     * Matches the value that execute returns on every path, including each fault path.
     */
    public int getX86Count()  {
        return 10;
    }

    public int[] getMicrocodes()  {
        int []result =  {
            199, 514, 203, 514, 220, 514, 204, 514, 240, 168, 12, 16, 256, 167, 14, 229, -20572, 169, 207, 0, 152, 209, 240, 155, 255, 8, 200, 2, 255, -30158, 472, 
        };
        return result;
    }

    /**
     * Byte offset reached after each microcode, one entry per getMicrocodes entry and never
     * decreasing. The offsets at which a new value starts (1, 2, 3, 4, 7, 13, 15, 17, 22, 27) are
     * the values that execute's fault handlers add to EIP.
     */
    public int[] getPositions()  {
        int []result =  {
            1, 1, 2, 2, 3, 3, 4, 4, 7, 7, 7, 7, 7, 7, 13, 13, 13, 13, 13, 13, 15, 15, 17, 17, 22, 22, 22, 27, 27, 27, 27, 
        };
        return result;
    }

    public int execute(Processor cpu)  {
        int tempESP, tempEAX, tempEBX, tempEDX, tempESI, tempEIP, callESP, callEIP, pushValue, memValue, address0, value0, value1, value2, result, newESP;
        boolean aflag, oflag, zflag, cflag, sflag, pflag;
        Segment tempSS, seg0;

        // SS is read once and ESP is kept in tempESP, so every push and the call use the same
        // segment, and cpu.esp is untouched until a commit.
        tempSS = cpu.ss;
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(cpu.ebx);
        tempESP = cpu.esp;
        try  {
            // The first push goes to the unadjusted tempESP. Later pushes first step tempESP
            // through esp_nef_PUSH, so tempESP always lags one push behind the stack after the
            // latest write.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempSS, pushValue, tempESP);
        }
        catch(ProcessorException ex)  {
            cpu.eip+=0;
            cpu.handleProtectedModeException(ex);
            return 10;
        }
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx);
        tempESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSS, tempESP);
        try  {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempSS, pushValue, tempESP);
        }
        catch(ProcessorException ex)  {
            // The earlier pushes have already written memory, so ESP is committed to reflect them.
            // The faulting push is retried from offset 1.
            cpu.esp=tempESP;
            cpu.eip+=1;
            cpu.handleProtectedModeException(ex);
            return 10;
        }
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        tempESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSS, tempESP);
        try  {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempSS, pushValue, tempESP);
        }
        catch(ProcessorException ex)  {
            cpu.esp=tempESP;
            cpu.eip+=2;
            cpu.handleProtectedModeException(ex);
            return 10;
        }
        pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi);
        tempESP = ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSS, tempESP);
        try  {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_PUSH_O32_A32_ss_reg0_esp(tempSS, pushValue, tempESP);
        }
        catch(ProcessorException ex)  {
            cpu.esp=tempESP;
            cpu.eip+=3;
            cpu.handleProtectedModeException(ex);
            return 10;
        }
        // The load is done ahead of the ESP-minus-12 step, although by offset that step comes
        // first. Doing it here lets a load fault be handled before anything is committed.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        address0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338724);
        try  {
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, address0);
        }
        catch(ProcessorException ex)  {
            // The subtraction has not run yet on this path, so it is recomputed here. The extra
            // esp_nef_PUSH accounts for the fourth push, which tempESP still lags.
            value0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSS, tempESP));
            value1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
            result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value0, value1);
            newESP = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(result);
            value2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(value2, value1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value1, value2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value1, value2);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2338724);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esp=newESP;
            // Offset 7 is the load instruction. Everything before it, including the subtraction
            // and its six flags, is committed first so that the retry sees the correct stack and
            // flags.
            cpu.eip+=7;
            cpu.handleProtectedModeException(ex);
            return 10;
        }
        value0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(ProtectedModeUCodeStaticMethods.esp_nef_PUSH_O32_A32_ss_esp(tempSS, tempESP));
        value1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(12);
        result = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(value0, value1);
        newESP = ProtectedModeUCodeStaticMethods.esp_nef_STORE0_ESP_reg0(result);
        // The return address is the EIP just past the block (current EIP plus 27), and the call
        // stores it at newESP.
        tempEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 27);
        try  {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_CALL_O32_A32_ss_esp_eip(tempSS, newESP, tempEIP);
            tempEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(newESP));
            tempEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tempEBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8));
            // callESP and callEIP are the stack pointer and target after the call. They are
            // produced only if the return-address write succeeds.
            callESP = ProtectedModeUCodeStaticMethods.esp_nef_CALL_O32_A32_ss_esp(tempSS, newESP);
            tempESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memValue);
            callEIP = ProtectedModeUCodeStaticMethods.eip_nef_CALL_O32_A32_cs_eip_reg0(cpu.cs, tempEIP, ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(35378));
        }
        catch(ProcessorException ex)  {
            // If the call's stack write faults, the three moves and the ESI load have logically
            // completed. Their values are recomputed here because the try block may have stopped
            // before setting them.
            tempEAX = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESP_esp(newESP));
            tempEDX = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax));
            tempEBX = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(8));
            tempESI = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(memValue);
            value2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value0);
            cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(value2, value1);
            pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
            aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value1, value2);
            zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
            sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
            oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value1, value2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi=tempESI;
            // ESP is committed as newESP, not callESP, and EIP is set to offset 22, so the call is
            // retried with the pre-call stack.
            cpu.esp=newESP;
            cpu.ebx=tempEBX;
            cpu.edx=tempEDX;
            cpu.eax=tempEAX;
            cpu.eip+=22;
            cpu.handleProtectedModeException(ex);
            return 10;
        }
        // Flags come from the ESP-minus-12 subtraction. They are derived after the call succeeds,
        // and the later moves and the call do not alter them.
        value2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(value0);
        cflag = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(value2, value1);
        pflag = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(result);
        aflag = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value1, value2);
        zflag = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(result);
        sflag = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(result);
        oflag = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(result, value1, value2);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // Commit happens only here, after every memory access has succeeded. EIP becomes the call
        // target and ESP the post-call value, so execution continues inside the called code.
        cpu.eip=callEIP;
        cpu.esi=tempESI;
        cpu.esp=callESP;
        cpu.ebx=tempEBX;
        cpu.edx=tempEDX;
        cpu.eax=tempEAX;
        return 10;
    }
}
