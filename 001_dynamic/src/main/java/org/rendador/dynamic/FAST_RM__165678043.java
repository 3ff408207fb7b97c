/*
 * Runs a precompiled real-mode block of five guest instructions over 11 bytes: two 16-bit pops
 * into DI and SI, a word load from DS at SI+8 into AX, a store of AX to SS at BP+4, and a far call
 * through the far pointer at SS:BP+4. Results are kept in local variables and copied into the
 * Processor only at the end, so each memory access that can raise ProcessorException has its own
 * handler. A handler commits the registers of the instructions already finished, moves eip to the
 * start of the faulting instruction and passes the exception to handleRealModeException. The
 * getters describe the same block for the runner and for display.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM__165678043 extends RealModeTemplateBlock 
        {

        public int execute(Processor iThis){
             int x86count = 5;
             // ss and the starting esp are read once; every later pop, address and the far call
             // use these snapshots rather than the live fields.
             Segment ss_nef_Z = iThis.ss;
             int esp_nef_Z_tmp0 = iThis.esp;
             int reg0_nef_Z_tmp0;
             try {
                 reg0_nef_Z_tmp0 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss_nef_Z, esp_nef_Z_tmp0);
             } catch (ProcessorException e) {
                 // A fault in the first pop retires nothing, so eip stays at the block start and
                 // no register is written.
                 iThis.eip += 0;
                 iThis.handleRealModeException(e);
                 return x86count;
             }

             // The second pop reads at the stack pointer already advanced by the first; iThis.esp
             // is still untouched at this point.
             int esp_nef_Z_tmp1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_nef_Z_tmp0));
             int reg0_nef_Z_tmp1;
             try {
                 reg0_nef_Z_tmp1 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(ss_nef_Z, esp_nef_Z_tmp1);
             } catch (ProcessorException e) {
                 // commit the state of the instructions retired before the fault
                 iThis.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(iThis.edi, reg0_nef_Z_tmp0);
                 // The offsets the handlers add to eip (0, 1, 2, 5, 8) equal the instruction
                 // boundaries in getPositions, so eip ends up at the faulting instruction.
                 iThis.esp = esp_nef_Z_tmp1;
                 iThis.eip++;
                 iThis.handleRealModeException(e);
                 return x86count;
             }

             Segment seg0_nef_Z_tmp0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(iThis.ds);
             int esi_nef_Z = RealModeUCodeStaticMethods.esi_nef_STORE0_SI_esi_reg0(iThis.esi, reg0_nef_Z_tmp1);
             // The effective address is SI plus 8, masked to 16 bits; e.g. SI = 0xFFFC gives
             // 0x10004, which the mask wraps to 0x0004.
             int addr0_nef_Z_tmp0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi_nef_Z), 8));
             int reg0_nef_Z_tmp2;
             try {
                 reg0_nef_Z_tmp2 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef_Z_tmp0, addr0_nef_Z_tmp0);
             } catch (ProcessorException e) {
                 // The stack pointer after the second pop has not been computed on the main path
                 // yet, so this and the later handlers derive it from esp_nef_Z_tmp1.
                 int esp_nef_Z_tmp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_nef_Z_tmp1));
                 int edi_nef_Z = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(iThis.edi, reg0_nef_Z_tmp0);
                 RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_SI_addr0_esi(0, esi_nef_Z), 8));
                 iThis.edi = edi_nef_Z;
                 iThis.esi = esi_nef_Z;
                 iThis.esp = esp_nef_Z_tmp2;
                 iThis.eip += 2;
                 iThis.handleRealModeException(e);
                 return x86count;
             }

             Segment seg0_nef_Z_tmp1 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss_nef_Z);
             int ebp_nef_Z_tmp0;
             // ebp is captured inside this expression and reused later, so the store and the far
             // call both address the same SS:BP+4 word.
             int addr0_nef_Z_tmp1 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp_nef_Z_tmp0 = iThis.ebp), 4));
             // The loaded word becomes the new eax value, then is read back as AX to feed the
             // store.
             int eax_nef_Z = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(iThis.eax, reg0_nef_Z_tmp2);
             int reg0_nef_Z_tmp3 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax_nef_Z);
             try {
                 // This write must happen before the far call reads the same address, so the call
                 // jumps through the offset just copied from DS:SI+8.
                 RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0_nef_Z_tmp1, addr0_nef_Z_tmp1, reg0_nef_Z_tmp3);
             } catch (ProcessorException e) {
                 int esp_nef_Z_tmp2 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_nef_Z_tmp1));
                 int edi_nef_Z = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(iThis.edi, reg0_nef_Z_tmp0);
                 RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp_nef_Z_tmp0), 4));
                 iThis.edi = edi_nef_Z;
                 iThis.esi = esi_nef_Z;
                 iThis.esp = esp_nef_Z_tmp2;
                 iThis.eax = eax_nef_Z;
                 iThis.eip += 5;
                 iThis.handleRealModeException(e);
                 return x86count;
             }

             Segment seg0_nef_Z_tmp2 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss_nef_Z);
             // Recomputes the same SS:BP+4 address as the store; the segment word of the far
             // pointer is read at this address plus 2.
             int addr0_nef_Z_tmp2 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), ebp_nef_Z_tmp0), 4));
             int reg0_nef_Z_tmp4;
             int esp_nef_Z_tmp3;
             Segment cs_hef_Z;
             try {
                 reg0_nef_Z_tmp4 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0_nef_Z_tmp2, addr0_nef_Z_tmp2);
                 // esp_nef_Z_tmp3 is assigned inside this call, so it is not definitely assigned
                 // in the catch; the handler rebuilds the post-pop value from esp_nef_Z_tmp1
                 // instead.
                 cs_hef_Z = RealModeUCodeStaticMethods.cs_hef_CALL_FAR_O16_A16_reg1_ss_esp_cs(RealModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(seg0_nef_Z_tmp2,
                         RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_Z_tmp2, 2)), ss_nef_Z,
                         esp_nef_Z_tmp3 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_nef_Z_tmp1)),
                         iThis.cs);
                 // The pushed return eip is the current eip plus 11, the address just past this
                 // block, written relative to the stack pointer left by both pops.
                 RealModeUCodeStaticMethods.memorywrite_hef_CALL_FAR_O16_A16_ss_eip_esp(ss_nef_Z,
                         RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(iThis.eip, 11), esp_nef_Z_tmp3);
             } catch (ProcessorException e) {
                 int esp_nef_Z_tmp4 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(esp_nef_Z_tmp1));
                 iThis.edi = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(iThis.edi, reg0_nef_Z_tmp0);
                 iThis.esi = esi_nef_Z;
                 iThis.esp = esp_nef_Z_tmp4;
                 iThis.eax = eax_nef_Z;
                 iThis.eip += 8;
                 iThis.handleRealModeException(e);
                 return x86count;
             }

             // The final esp is derived from the post-pop pointer to account for the far call's
             // pushes.
             int esp_nef_Z = RealModeUCodeStaticMethods.esp_nef_CALL_FAR_O16_A16_esp(esp_nef_Z_tmp3);
             int edi_nef_Z = RealModeUCodeStaticMethods.edi_nef_STORE0_DI_edi_reg0(iThis.edi, reg0_nef_Z_tmp0);
             // The new eip is the offset word read from SS:BP+4.
             int eip_nef_Z = RealModeUCodeStaticMethods.eip_nef_CALL_FAR_O16_A16_reg0(reg0_nef_Z_tmp4);
             RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
             // cs is assigned only here, after every step that can fault has passed, so no handler
             // leaves cs changed.
             iThis.cs = cs_hef_Z;
             iThis.eip = eip_nef_Z;
             iThis.edi = edi_nef_Z;
             iThis.esi = esi_nef_Z;
             iThis.esp = esp_nef_Z;
             iThis.eax = eax_nef_Z;
             // Every exit returns 5, the same value getX86Count reports.
             return x86count;
        }

        public int getX86Length(){
            return 11;
        }

        public int getX86Count(){
            return 5;
        }

        public int [] getMicrocodes(){
            return new int [] {11, 47, 10, 11, 40, 10, 14, 43, 3, 8, 1, 9, 12, 0, 6, 5, 7, 3, 4, 1, 21, 0, 2, 5, 7, 3, 4, 1, 9, 3, 2, 52, 139, 0};
        }

        public int [] getPositions(){
            // Positions group the microcodes by instruction end offset: 1, 2, 5, 8 and 11, giving
            // instruction lengths of 1, 1, 3, 3 and 3 bytes.
            return new int [] {1, 1, 1, 2, 2, 2, 5, 5, 5, 5, 5, 5, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11, 11};
        }

        public String getDisplayString() {
            StringBuilder buffer = new StringBuilder();
            buffer.append(toString()).append('\n');
            int [] ucodes = getMicrocodes();
            // Lists each microcode with its index after the block's toString text, one per line.
            for (int i=0; i<ucodes.length; i++)
                buffer.append(i).append(": ").append(ucodes[i]).append('\n');

            return buffer.toString();
        }
}
