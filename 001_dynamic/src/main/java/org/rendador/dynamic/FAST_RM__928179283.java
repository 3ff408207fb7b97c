/*
 * Emulates, for a real-mode processor, a fixed run of 17 x86 instructions spanning 32 bytes that
 * ends in a near call. execute copies the needed registers from Processor into locals and performs
 * each memory access in its own try block. Work that touches only registers is mostly delayed
 * until a later step needs it, and the results are written back to cpu at the end. If a memory
 * access throws ProcessorException, its catch commits what the earlier instructions produced,
 * moves eip to the start of the failing instruction and passes the exception to
 * handleRealModeException. The accessor methods report the block's byte length, instruction count,
 * microcode list and per-microcode byte positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__928179283 extends RealModeTemplateBlock
{

    /**
     * Returns 17 on every path, including each fault path, and writes nothing to cpu before the
     * last step unless a fault occurs.
     */
    public int execute(Processor cpu)
    {
        // On a fault, each handler commits the registers reached so far and moves eip to the faulting instruction.
        int count = 17;
        Segment ss = cpu.ss;
        int esi = cpu.esi;
        int si = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SI_esi(esi);
        int esp = cpu.esp;
        //PUSH SI
        try {
            // The write receives the stack pointer from before this push, and the lowered value
            // comes from esp_nef_PUSH later. A fault here therefore leaves cpu.esp untouched, and
            // eip stays at offset 0.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, si, esp);
        } catch (ProcessorException e) {
            cpu.eip += 0;
            cpu.handleRealModeException(e);
            return count;
        }
        int edi = cpu.edi;
        int di = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi);
        int esp1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        //PUSH DI
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, di, esp1);
        } catch (ProcessorException e) {
            // PUSH SI finished, so its stack pointer (esp1) is committed. eip moves 1 byte because
            // PUSH SI spans offsets 0..1.
            cpu.esp = esp1;
            cpu.eip++;
            cpu.handleRealModeException(e);
            return count;
        }
        Segment es = cpu.es;
        int esp2;
        //PUSH ES
        try {
            // esp2 is the stack pointer after PUSH DI, assigned inside the argument list so that
            // the ES push writes below it.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(es),
                    esp2 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1));
        } catch (ProcessorException e) {
            // Java does not treat esp2 as definitely assigned in this catch, because it is set
            // inside the failing call's arguments. The same value is recomputed from esp1.
            cpu.esp = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp1);
            cpu.eip += 2;
            cpu.handleRealModeException(e);
            return count;
        }
        int ebp = cpu.ebp;
        int bp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BP_ebp(ebp);
        int esp3 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp2);
        //PUSH BP
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, bp, esp3);
        } catch (ProcessorException e) {
            cpu.esp = esp3;
            cpu.eip += 3;
            cpu.handleRealModeException(e);
            return count;
        }
        int eax = cpu.eax;
        int ax = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax);
        int esp4 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp3);
        //PUSH AX
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss, ax, esp4);
        } catch (ProcessorException e) {
            // PUSH AX sits at offset 6: four one-byte pushes fill 0..4 and a two-byte step at 4..6
            // copied SP into BP. That copy, using esp4, is committed along with esp4.
            cpu.ebp = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
            cpu.esp = esp4;
            cpu.eip += 6;
            cpu.handleRealModeException(e);
            return count;
        }
        Segment stackSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // BP holds SP after PUSH BP, and both [BP-2] accesses below use it as their base.
        int ebpNew = RealModeUCodeStaticMethods.ebp_nef_STORE0_BP_ebp_reg0(ebp,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(esp4));
        // Offset is BP plus the byte immediate -2, passed through the 16-bit mask step, and the
        // write goes to the stack segment.
        int dxAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                ebpNew), -2));
        int edx = cpu.edx;
        int dx = RealModeUCodeStaticMethods.reg0_nef_LOAD0_DX_edx(edx);
        //MOV [BP-2], DX
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(stackSeg, dxAddr, dx);
        } catch (ProcessorException e) {
            // A fault at offset 9 means the step at 7..9 copied AX into SI. esiNew is built here
            // from the original eax, although the normal path builds it only when the SI address
            // needs it. esp after PUSH AX is committed too.
            int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            int esiNew = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,
                    ebpNew), -2));
            cpu.esi = esiNew;
            cpu.ebp = ebpNew;
            cpu.esp = esp5;
            cpu.eip += 9;
            cpu.handleRealModeException(e);
            return count;
        }
        Segment stackSeg2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int esAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebpNew), -2));
        Segment newEs;
        //MOV ES, [BP-2]
        try {
            // Reads back the word that the DX store just wrote at the same offset, so ES receives
            // DX's value through the stack.
            newEs = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(stackSeg2,
                    esAddr), es);
        } catch (ProcessorException e) {
            // Offset 16: the steps at 12..14 (DX from CX) and 14..16 (DI from BX) finished, so
            // both are committed here. ES is not committed, because its load is the failing one.
            int ecx = cpu.ecx;
            int edxNew = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx));
            int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            int esiNew = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
            int ebx = cpu.ebx;
            int ediNew = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebpNew), -2));
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.ebp = ebpNew;
            cpu.esp = esp5;
            cpu.edx = edxNew;
            cpu.eip += 16;
            cpu.handleRealModeException(e);
            return count;
        }
        Segment dataSeg = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(newEs);
        // SI is needed now, since the next address is built from it.
        int esiNew = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(esi,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax));
        int byteAddr = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esiNew));
        int loadedByte;
        //MOV AL, ES:[SI]
        try {
            loadedByte = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(dataSeg, byteAddr);
        } catch (ProcessorException e) {
            // Offset 19: the ES load at 16..19 finished, so newEs is committed together with the
            // earlier results.
            int ecx = cpu.ecx;
            int edxNew = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx));
            int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
            int ebx = cpu.ebx;
            int ediNew = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx));
            RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esiNew));
            cpu.es = newEs;
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.ebp = ebpNew;
            cpu.esp = esp5;
            cpu.edx = edxNew;
            cpu.eip += 19;
            cpu.handleRealModeException(e);
            return count;
        }
        // esp5 is the stack pointer after PUSH AX, and the call writes its return address relative
        // to it.
        int esp5 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp4);
        // The CALL spans offsets 29..32 and comes last, so the return address is eip advanced by
        // the block's full 32 bytes.
        int returnEip = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                32);
        //CALL_NEAR IW
        try {
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss, esp5, returnEip);
        } catch (ProcessorException e) {
            // A fault in the call at offset 29 means every earlier instruction finished. This
            // handler repeats the register work of the normal path and commits all of it, leaving
            // esp at esp5 and eip at the call.
            int eaxAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedByte);
            int eaxAx = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAl,
                    RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl)));
            int ebx = cpu.ebx;
            int ediNew = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx));
            int eaxNew = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediNew));
            int ecx = cpu.ecx;
            int cxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx),
                    RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx));
            int ecxNew = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxXor);
            int edxNew = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx));
            int ebxNew = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                    RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAx));
            boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
            boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(cxXor);
            boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(cxXor);
            boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(cxXor);
            boolean overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.es = newEs;
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = ediNew;
            cpu.esi = esiNew;
            cpu.ebp = ebpNew;
            cpu.esp = esp5;
            cpu.ebx = ebxNew;
            cpu.edx = edxNew;
            cpu.ecx = ecxNew;
            cpu.eax = eaxNew;
            cpu.eip += 29;
            cpu.handleRealModeException(e);
            return count;
        }
        // AL takes the loaded byte, then AX takes AL sign-extended from 8 to 16 bits, the one-byte
        // step at 22..23.
        int eaxAl = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax, loadedByte);
        int eaxAx = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAl,
                RealModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_8_16_reg0(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eaxAl)));
        int ebx = cpu.ebx;
        int ediNew = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(edi,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx));
        // AX is then replaced by DI, which already holds BX. BX is built from eaxAx, the value
        // from before this overwrite, so eaxAx and eaxNew must not be swapped.
        int eaxNew = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(ediNew));
        int ecx = cpu.ecx;
        // CX is XORed with itself. DX copies the original ecx, because the DX copy at offset 12
        // runs before the XOR at offset 25.
        int cxXor = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx),
                RealModeUCodeStaticMethods.reg1_nef_LOAD1_CX_ecx(ecx));
        int ecxNew = RealModeUCodeStaticMethods.ecx_nef_STORE0_CX_ecx_reg0(ecx, cxXor);
        int edxNew = RealModeUCodeStaticMethods.edx_nef_STORE0_DX_edx_reg0(edx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_CX_ecx(ecx));
        int ebxNew = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAx));
        int espAfterCall = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(esp5);
        int callTarget = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(returnEip,
                RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(54005));
        // Carry and overflow take no input, so they do not depend on the operands. Parity, zero
        // and sign come from cxXor.
        boolean carry = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean parity = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(cxXor);
        boolean zero = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(cxXor);
        boolean sign = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(cxXor);
        boolean overflow = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = newEs;
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // eip is set to the call target, which is built from the return address and the immediate
        // word, rather than advanced.
        cpu.eip = callTarget;
        cpu.edi = ediNew;
        cpu.esi = esiNew;
        cpu.ebp = ebpNew;
        cpu.esp = espAfterCall;
        cpu.ebx = ebxNew;
        cpu.edx = edxNew;
        cpu.ecx = ecxNew;
        cpu.eax = eaxNew;
        return count;
    }

    /**
     * Matches the 32 passed when the return address is computed and the last entry of
     * getPositions.
     */
    public int getX86Length()
    {
        return 32;
    }

    /**
     * 17 equals the number of distinct offsets in getPositions and the count that execute returns.
     */
    public int getX86Count()
    {
        return 17;
    }

    public int[] getMicrocodes()
    {
        // Holds one entry per position in getPositions, 56 in all, so both arrays must change
        // together.
        return new int[]{48, 4, 53, 4, 67, 4, 31, 4, 19, 17, 6, 4, 6, 40, 38, 5, 7, 3, -2, 1, 21, 0, 25, 47, 30, 42, 5, 7, 3, -2, 1, 9, 55, 0, 59, 43, 1, 22, 24, 0, 34, 111, 12, 6, 15, 30, 61, 41, 29, 50, 53, 12, 2, 13, 54005, 28};
    }

    public int[] getPositions()
    {
        // Nondecreasing byte offsets that each mark the end of the instruction a microcode belongs
        // to, for example 1 for PUSH SI at 0..1 and 32 for the call.
        return new int[]{1, 1, 2, 2, 3, 3, 4, 4, 6, 6, 7, 7, 9, 9, 12, 12, 12, 12, 12, 12, 12, 12, 14, 14, 16, 16, 19, 19, 19, 19, 19, 19, 19, 19, 22, 22, 22, 22, 22, 22, 23, 23, 23, 25, 25, 27, 27, 27, 27, 27, 29, 29, 32, 32, 32, 32};
    }

    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        // Starts with the block's toString, then adds one line per microcode.
        sb.append(this.toString()).append('\n');
        int[] uCodes = getMicrocodes();
        for (int i = 0; i < uCodes.length; i++) {
            // Each line has the form "index: value" in microcode order, so entry 0 prints as "0:
            // 48".
            sb.append(i).append(": ").append(uCodes[i]).append('\n');
        }
        return sb.toString();
    }
}
